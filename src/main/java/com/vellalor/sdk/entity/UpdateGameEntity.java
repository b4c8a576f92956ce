/*
 * Game update response mapped by Gson: status, version and download url, plus game_id, game_kind
 * and visitor.
 */
package com.vellalor.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateGameEntity {

    @SerializedName(value = "status")
    public boolean status;

    @SerializedName(value = "version")
    public int version;

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "game_id")
    public int game_id;

    @SerializedName(value = "game_kind")
    public int game_kind;

    /**
     * Stays 0 when the JSON has no visitor key, because the implicit no-arg constructor runs this
     * initializer.
     */
    @SerializedName(value = "visitor")
    public int visitor = 0;
}
