/*
 * Declares a map from string keys to lists of DaoCallback listeners, and register and unregister
 * methods that take a key and a listener.
 */
package com.pribevel.cqssc.dao;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseDao {
    private final HashMap<String, ArrayList<DaoCallback>> callBackMap = new HashMap<>();

    public void registerDaoCallback(String callbackKey, DaoCallback daoCallback) {
    }

    public void unregisterDaoCallback(String callbackKey, DaoCallback daoCallback) {
    }
}
