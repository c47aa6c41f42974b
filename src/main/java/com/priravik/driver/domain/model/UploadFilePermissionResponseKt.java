/*
 * Shared int codes for upload permission states, upload operations and image load states; values
 * repeat across groups, e.g. 0 is both PERM_CREATE and OP_PHOTO_REVIEW, so read each in its group.
 */
package com.priravik.driver.domain.model;

public final class UploadFilePermissionResponseKt {
    public static final int PERM_CREATE = 0;
    public static final int PERM_CHECKED = 1;
    public static final int PERM_CREATE_FAIL = 5;

    public static final int OP_PHOTO_REVIEW = 0;
    public static final int OP_DRIVER_AUTO_AVATAR = 1;

    public static final int IMAGE_LOAD_IN_PROGRESS = 2;
    public static final int IMAGE_LOAD_FAIL = 3;
    public static final int IMAGE_LOAD_SUCESS = 4;
}
