// Stands in for the custom dial library's result callback (com.example.custom_dial.CustomDialCallback): the path
// of the produced dial file, or null.
package com.example.custom_dial;

public interface CustomDialCallback {
    void dialPath(String path);
}
