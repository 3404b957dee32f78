/*
 * Round-trips a fully flagged UserModel through fastjson in both of the forms used to read the
 * saved-account list. The model is parsed from snake_case JSON, given a username and password, and
 * serialized as a one-element list. It is then parsed once with UserListTypeReference and once
 * with parseArray, and both copies are checked field by field.
 */
package com.valtavo.msdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.valtavo.msdk.model.UserModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved-account list is written with JSON.toJSONString (ParamUtil.persistUserList) and read back
 * with UserListTypeReference (prefs) or parseArray (file); every flag must survive.
 */
public class SavedAccountListTest {

    @Test
    public void savedAccountKeepsEveryFlag() {
        // The flags arrive as a number 1, as booleans true and as a string "1", and each must
        // still read as true after the round trip.
        UserModel user = JSON.parseObject("{\"openid\":\"o1\",\"access_token\":\"t1\",\"sign\":\"s1\","
                + "\"times\":\"123\",\"is_newuser\":1,\"is_report\":true,\"is_next_retain\":\"1\","
                + "\"is_login_report\":true}", UserModel.class);
        user.setUsername("alice");
        user.setPassword("pw");
        // A one-element list is serialized, the shape both readers below parse.
        String saved = JSON.toJSONString(new ArrayList<>(Collections.singletonList(user)));

        List<UserModel> fromPrefs = JSON.parseObject(saved, new UserListTypeReference());
        List<UserModel> fromFile = JSON.parseArray(saved, UserModel.class);
        for (UserModel back : new UserModel[]{fromPrefs.get(0), fromFile.get(0)}) {
            assertEquals("o1", back.getOpenid());
            assertEquals("t1", back.getAccessToken());
            assertEquals("alice", back.getUsername());
            assertEquals("pw", back.getPassword());
            assertTrue(back.is_newuser());
            assertTrue(back.is_report());
            assertTrue(back.isIs_next_retain());
            assertTrue(back.isIs_login_report());
        }
    }
}
