// Stand-in for the Airoha FOTA SDK (com.airoha): what a two-earbud update may do next.
package com.airoha.libfota.constant;

public enum FotaDualActionEnum {
    StartFota, TwsCommit, Cancel
}
