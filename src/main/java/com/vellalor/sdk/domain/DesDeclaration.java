/*
 * Declares four native accessors that return byte or char arrays.
 */
package com.vellalor.sdk.domain;

public class DesDeclaration {
    public native byte[] getIv();

    public native byte[] getKeyValue();

    public native char[] getAESKEY();

    public native char[] getK();
}
