/*
 * Holds one public string, content, with no other state or behavior.
 */
package com.vellalor.sdk.service.net.req;

public class LogContent {

    public String content;
}
