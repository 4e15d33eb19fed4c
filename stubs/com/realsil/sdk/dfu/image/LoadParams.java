// Stand-in for the Realtek SDK (com.realsil.sdk): what BinFactory loads.
package com.realsil.sdk.dfu.image;

import android.content.Context;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class LoadParams {
    public final String filePath;
    public final String fileSuffix;

    private LoadParams(Builder b) {
        filePath = b.filePath;
        fileSuffix = b.fileSuffix;
    }

    public static class Builder {
        private String filePath;
        private String fileSuffix;

        public Builder with(Context context) {
            return this;
        }

        public Builder setWorkMode(int workMode) {
            return this;
        }

        public Builder setPrimaryIcType(int icType) {
            return this;
        }

        public Builder setFilePath(String path) {
            filePath = path;
            return this;
        }

        public Builder setFileSuffix(String suffix) {
            fileSuffix = suffix;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo info) {
            return this;
        }

        public Builder setIcCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder setSectionSizeCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder setVersionCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder versionCheckEnabled(boolean enabled, int mode) {
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
