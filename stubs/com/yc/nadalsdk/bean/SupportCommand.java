// Stands in for SupportCommand (com.yc.nadalsdk.bean): which asked commands the watch supports (1) or not (0), per service.
package com.yc.nadalsdk.bean;

import java.util.List;

public class SupportCommand {
    public List<CommandSetResult> commandSetResultList;

    public SupportCommand() {
    }

    public List<CommandSetResult> getCommandSetResultList() {
        return commandSetResultList;
    }

    public void setCommandSetResultList(List<CommandSetResult> commandSetResultList) {
        this.commandSetResultList = commandSetResultList;
    }


    public static class CommandSetResult {
        private int serviceId;
        private List<Integer> commandList;

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public List<Integer> getCommandList() {
            return commandList;
        }

        public void setCommandList(List<Integer> commandList) {
            this.commandList = commandList;
        }
    }
}
