package com.zennoria.repairhui.context;

import com.google.gson.Gson;
import com.zennoria.repairhui.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private static User user(String json) {
        return new Gson().fromJson(json, User.class);
    }

    @Test
    public void savedUserIsLoggedInUntilCleared() {
        UserManager manager = UserManager.getInstance();
        assertFalse(manager.isLogined());

        manager.saveUser(user("{\"_id\":\"u1\",\"phone\":\"13800000000\",\"token\":\"abc\"}"));
        assertTrue(manager.isLogined());
        assertEquals("abc", manager.getUserToken());
        assertEquals("u1", manager.getUserId());
        assertEquals("13800000000", manager.getUser().getPhone());

        manager.clear();
        assertFalse(manager.isLogined());
    }

    @Test
    public void userWithoutTokenIsLoggedOut() {
        UserManager.getInstance().saveUser(user("{\"_id\":\"u1\",\"phone\":\"13800000000\",\"token\":\"\"}"));
        assertFalse(UserManager.getInstance().isLogined());
    }
}
