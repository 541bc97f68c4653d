package com.pribevel.cqssc.dao;

/**
 * <p>类说明:
 * 更新回调！！！
 * </p>
 */

public interface DaoCallback {
    /**
     * Called with the BaseDao whose data changed.
     */
    void onDaoCallback(BaseDao baseDao);
}
