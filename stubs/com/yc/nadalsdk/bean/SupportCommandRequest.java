// Stands in for SupportCommandRequest (com.yc.nadalsdk.bean): the service/command sets the app asks the watch about.
package com.yc.nadalsdk.bean;

import java.util.List;

public class SupportCommandRequest {
    public List<CommandSet> commandSetList;

    public SupportCommandRequest() {
    }

    public List<CommandSet> getCommandSetList() {
        return commandSetList;
    }

    public void setCommandSetList(List<CommandSet> commandSetList) {
        this.commandSetList = commandSetList;
    }


    public static class CommandSet {
        private int serviceId;
        private List<Integer> commandList;

        public CommandSet(int serviceId, List<Integer> commandList) {
            this.serviceId = serviceId;
            this.commandList = commandList;
        }

        public int getServiceId() {
            return serviceId;
        }

        public List<Integer> getCommandList() {
            return commandList;
        }
    }
}
