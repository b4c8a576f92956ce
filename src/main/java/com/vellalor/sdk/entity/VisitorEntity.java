/*
 * Visitor settings mapped by Gson, with a toString that lists all three fields.
 */
package com.vellalor.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class VisitorEntity {

    @SerializedName(value = "game_id")
    public int game_id;

    @SerializedName(value = "game_kind")
    public int game_kind;

    /**
     * Stays 0 when the JSON has no visitor key.
     */
    @SerializedName(value = "visitor")
    public int visitor = 0;


    /**
     * Produces, for example, VisitorEntity{game_id=5, game_kind=1, visitor=0}.
     */
    @Override
    public String toString() {
        return "VisitorEntity{" +
                "game_id=" + game_id +
                ", game_kind=" + game_kind +
                ", visitor=" + visitor +
                '}';
    }
}
