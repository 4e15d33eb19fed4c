// Stands in for ImageWatchFaceConfig (com.yc.pedometer.dial.acts.open): the image watch face settings for Actions-chip watches.
package com.yc.pedometer.dial.acts.open;

import java.util.List;

public class ImageWatchFaceConfig {
    public int positionIndex;
    public List<String> imageNames;

    public ImageWatchFaceConfig() {
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public List<String> getImageNames() {
        return imageNames;
    }

    public void setImageNames(List<String> imageNames) {
        this.imageNames = imageNames;
    }
}
