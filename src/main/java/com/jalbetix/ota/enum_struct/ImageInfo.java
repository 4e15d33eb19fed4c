/*
 * Describes one firmware image: its table name, format and image versions, signature, optional
 * text, file bytes, local file name, code-format header and customer version. All fields are
 * public and set by callers.
 */
package com.jalbetix.ota.enum_struct;

public class ImageInfo {
    public FileSystemTable.ImageName name = FileSystemTable.ImageName.UNKNOW;
    public short format_version;
    public String image_version;
    public byte[] image_signature;
    public String optional_data;
    /**
     * 文件的字节
     */
    public byte[] data;
    public String local_filename = "";

    /**
     * Joins the trimmed image_version and optional_data with CRLF, adding the separator only when
     * the version part is non-empty. For example, " 1.2 " and "x" give 1.2, CRLF, x; a null
     * version gives just x; and a null optional_data leaves a trailing CRLF after the version.
     */
    public String getVersionOptionalData() {
        StringBuilder sb = new StringBuilder();
        String version = this.image_version;
        if (version != null) {
            sb.append(version.trim());
        }
        if (sb.length() > 0) {
            sb.append("\r\n");
        }
        String optionalData = this.optional_data;
        if (optionalData != null) {
            sb.append(optionalData.trim());
        }
        return sb.toString();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name=").append(this.name).append(",image_version=").append(this.image_version);
        return sb.toString();
    }

    public boolean is_code_format = false;
    public fs_code_image_header_t _code_image_header;

    public int customer_version = 0;
}
