/*
 * Response envelope with a status code, message, time and the nested User read from "data".
 */
package com.garbeto.common.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Resp {
    private int code;
    private String msg;
    private String time;
    @SerializedName("data")
    private User data;
}
