// Stand-in for the Airoha FOTA SDK (com.airoha): what a single-earbud update may do next.
package com.airoha.libfota.constant;

public enum FotaSingleActionEnum {
    StartFota, Commit, Cancel
}
