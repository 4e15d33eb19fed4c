// Stands in for the UTE nadal SDK's image watch face settings (com.yc.nadalsdk.watchface.bean.ImageWatchFaceConfig):
// where the time sits and which background images it shows.
package com.yc.nadalsdk.watchface.bean;

import java.util.List;

public class ImageWatchFaceConfig {
    private int positionIndex;
    private List<ImageInfoConfig> imageInfoConfigList;

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public List<ImageInfoConfig> getImageInfoConfigList() {
        return imageInfoConfigList;
    }

    public void setImageInfoConfigList(List<ImageInfoConfig> imageInfoConfigList) {
        this.imageInfoConfigList = imageInfoConfigList;
    }

    public static class ImageInfoConfig {
        private int index;
        private String name;

        public ImageInfoConfig() {
        }

        public ImageInfoConfig(int index, String name) {
            this.index = index;
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
