/*
 * Holds one integer flag, isVerified, from a real-name verification response.
 */
package com.vellalor.sdk.entity;

public class RealNameEntity {
    public int isVerified;
}
