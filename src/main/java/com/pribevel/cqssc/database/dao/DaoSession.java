/*
 * Binds the eight entity classes to their greenDAO DAOs over one Database. The constructor clones
 * each DAO's config from the shared map, gives it an identity scope of the requested type, creates
 * the DAO with this session, then registers the DAO under its entity class. The base session uses
 * that registration to route generic calls by entity type. clear() empties all eight identity
 * scopes, and each getter returns the DAO built once in the constructor.
 */
package com.pribevel.cqssc.database.dao;

import com.pribevel.cqssc.database.bean.DataAnalyse;
import com.pribevel.cqssc.database.bean.DataAnalyseType;
import com.pribevel.cqssc.database.bean.PK10CarNumber;
import com.pribevel.cqssc.database.bean.PK10CarType;
import com.pribevel.cqssc.database.bean.PK10CarTypeSaved;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.database.bean.Pk10Cars;
import com.pribevel.cqssc.database.bean.VipListBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dataAnalyseDaoConfig;
    private final DaoConfig dataAnalyseTypeDaoConfig;
    private final DaoConfig pK10CarNumberDaoConfig;
    private final DaoConfig pk10CarsDaoConfig;
    private final DaoConfig pK10CarTypeDaoConfig;
    private final DaoConfig pK10CarTypeSavedDaoConfig;
    private final DaoConfig pK10VipInfoDaoConfig;
    private final DaoConfig vipListBeanDaoConfig;

    private final DataAnalyseDao dataAnalyseDao;
    private final DataAnalyseTypeDao dataAnalyseTypeDao;
    private final PK10CarNumberDao pK10CarNumberDao;
    private final Pk10CarsDao pk10CarsDao;
    private final PK10CarTypeDao pK10CarTypeDao;
    private final PK10CarTypeSavedDao pK10CarTypeSavedDao;
    private final PK10VipInfoDao pK10VipInfoDao;
    private final VipListBeanDao vipListBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and cache instead of sharing the one in the
        // map. The map needs an entry for each of the eight DAO classes, or get returns null and
        // clone throws a NullPointerException.
        dataAnalyseDaoConfig = daoConfigMap.get(DataAnalyseDao.class).clone();
        // The scope type decides whether this DAO caches the entities it reads;
        // IdentityScopeType.None leaves it without a cache.
        dataAnalyseDaoConfig.initIdentityScope(type);

        dataAnalyseTypeDaoConfig = daoConfigMap.get(DataAnalyseTypeDao.class).clone();
        dataAnalyseTypeDaoConfig.initIdentityScope(type);

        pK10CarNumberDaoConfig = daoConfigMap.get(PK10CarNumberDao.class).clone();
        pK10CarNumberDaoConfig.initIdentityScope(type);

        pk10CarsDaoConfig = daoConfigMap.get(Pk10CarsDao.class).clone();
        pk10CarsDaoConfig.initIdentityScope(type);

        pK10CarTypeDaoConfig = daoConfigMap.get(PK10CarTypeDao.class).clone();
        pK10CarTypeDaoConfig.initIdentityScope(type);

        pK10CarTypeSavedDaoConfig = daoConfigMap.get(PK10CarTypeSavedDao.class).clone();
        pK10CarTypeSavedDaoConfig.initIdentityScope(type);

        pK10VipInfoDaoConfig = daoConfigMap.get(PK10VipInfoDao.class).clone();
        pK10VipInfoDaoConfig.initIdentityScope(type);

        vipListBeanDaoConfig = daoConfigMap.get(VipListBeanDao.class).clone();
        vipListBeanDaoConfig.initIdentityScope(type);

        // Each DAO takes its cloned config and this session, so its cache belongs to this session
        // alone.
        dataAnalyseDao = new DataAnalyseDao(dataAnalyseDaoConfig, this);
        dataAnalyseTypeDao = new DataAnalyseTypeDao(dataAnalyseTypeDaoConfig, this);
        pK10CarNumberDao = new PK10CarNumberDao(pK10CarNumberDaoConfig, this);
        pk10CarsDao = new Pk10CarsDao(pk10CarsDaoConfig, this);
        pK10CarTypeDao = new PK10CarTypeDao(pK10CarTypeDaoConfig, this);
        pK10CarTypeSavedDao = new PK10CarTypeSavedDao(pK10CarTypeSavedDaoConfig, this);
        pK10VipInfoDao = new PK10VipInfoDao(pK10VipInfoDaoConfig, this);
        vipListBeanDao = new VipListBeanDao(vipListBeanDaoConfig, this);

        // Registration lets the base session's generic insert, update, delete and load pick a DAO
        // from the entity's class; those calls fail for any class not registered here.
        registerDao(DataAnalyse.class, dataAnalyseDao);
        registerDao(DataAnalyseType.class, dataAnalyseTypeDao);
        registerDao(PK10CarNumber.class, pK10CarNumberDao);
        registerDao(Pk10Cars.class, pk10CarsDao);
        registerDao(PK10CarType.class, pK10CarTypeDao);
        registerDao(PK10CarTypeSaved.class, pK10CarTypeSavedDao);
        registerDao(PK10VipInfo.class, pK10VipInfoDao);
        registerDao(VipListBean.class, vipListBeanDao);
    }
    
    /**
     * Drops the cached entity instances so that later reads build fresh objects from the database;
     * the table contents are not changed. It is useful after rows are changed by raw SQL outside
     * these DAOs.
     */
    public void clear() {
        dataAnalyseDaoConfig.clearIdentityScope();
        dataAnalyseTypeDaoConfig.clearIdentityScope();
        pK10CarNumberDaoConfig.clearIdentityScope();
        pk10CarsDaoConfig.clearIdentityScope();
        pK10CarTypeDaoConfig.clearIdentityScope();
        pK10CarTypeSavedDaoConfig.clearIdentityScope();
        pK10VipInfoDaoConfig.clearIdentityScope();
        vipListBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance made in the constructor, the same object on every call.
     */
    public DataAnalyseDao getDataAnalyseDao() {
        return dataAnalyseDao;
    }

    public DataAnalyseTypeDao getDataAnalyseTypeDao() {
        return dataAnalyseTypeDao;
    }

    public PK10CarNumberDao getPK10CarNumberDao() {
        return pK10CarNumberDao;
    }

    public Pk10CarsDao getPk10CarsDao() {
        return pk10CarsDao;
    }

    public PK10CarTypeDao getPK10CarTypeDao() {
        return pK10CarTypeDao;
    }

    public PK10CarTypeSavedDao getPK10CarTypeSavedDao() {
        return pK10CarTypeSavedDao;
    }

    public PK10VipInfoDao getPK10VipInfoDao() {
        return pK10VipInfoDao;
    }

    public VipListBeanDao getVipListBeanDao() {
        return vipListBeanDao;
    }

}
