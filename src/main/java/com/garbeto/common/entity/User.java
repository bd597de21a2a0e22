/*
 * Wraps the Userinfo object found under the "userinfo" key.
 */
package com.garbeto.common.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class User {
    @SerializedName("userinfo")
    private Userinfo userinfo;
}
