/*
 * Holds the status string returned for an order result.
 */
package com.vellalor.sdk.entity;

public class OrderResultEntity {
    public String status;
}
