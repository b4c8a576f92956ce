/*
 * Empty marker interface that declares no methods.
 */
package com.vellalor.sdk.mvp.Iface;

public interface IBasePresenter {
}
