/*
 * Supplies the concrete database behind DataBaseMaster: the SQL schema of four tables, the
 * open-time checks that decide whether to create, migrate or validate them, change tracking, bulk
 * clearing, and lazily built DAOs. Room hands createOpenHelper its configuration and wraps a
 * delegate in RoomOpenHelper. On first open the delegate creates the tables and stamps an identity
 * hash. When the database is later opened, the stored version and hash decide whether migrations
 * and onValidateSchema run. onOpen stores the live connection and starts the invalidation tracker.
 * Each DAO getter creates its implementation once and passes this database into it, so every DAO
 * works through the same connection and tracker.
 */
package com.pritenix.passenger.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBaseMaster_Impl extends DataBaseMaster {
  // Cached DAO, null until first requested; volatile so the getter's unlocked fast-path read sees
  // an instance another thread has finished building.
  private volatile UserInfoBeanDao _userInfoBeanDao;

  private volatile OrderBeanDao _orderBeanDao;

  private volatile TopicMsgBeanDao _topicMsgBeanDao;

  private volatile MqttBaseMsgBeanDao _mqttBaseMsgBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the open helper compares it with the file's stored version to
    // choose between creating tables on a new file and running migrations on an older one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // phone, not id, is the primary key, so UserBean rows are unique by phone; id is NOT NULL
        // but not part of any key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBean` (`id` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passWord` TEXT, `name` TEXT, `avatar` TEXT, `openId` TEXT, `isSetPwd` INTEGER NOT NULL, `loginTime` TEXT, `fleeId` TEXT, `fleeName` TEXT, `platformType` INTEGER, `appId` TEXT, `nickName` TEXT, `realName` TEXT, `mobile` TEXT, `vipGrade` INTEGER, `enableCouponNum` INTEGER, `disableCouponNum` INTEGER, `lastLoginTime` TEXT, `tenantId` INTEGER, PRIMARY KEY(`phone`))");
        // A single INTEGER column named in PRIMARY KEY makes id an alias of SQLite's rowid, so a
        // row inserted with a null id gets the next rowid. orderId is NOT NULL but not unique, and
        // mileage, nowPrice and nowPriceLocal are the only other NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderBean` (`orderId` TEXT NOT NULL, `id` INTEGER, `phone` TEXT, `distance` REAL, `createTime` TEXT, `expectedBoardingTime` TEXT, `tenantId` INTEGER, `startSeat` TEXT, `startName` TEXT, `endSeat` TEXT, `endName` TEXT, `endTime` TEXT, `wechatUser` TEXT, `userInfo` TEXT, `payInfo` TEXT, `carInfo` TEXT, `dDrive` TEXT, `driverGrabList` TEXT, `specialCondition` TEXT, `driveUserId` INTEGER, `bussinessNo` TEXT, `orderType` INTEGER, `isWxFixed` INTEGER, `type` INTEGER, `payType` INTEGER, `paymentMethod` INTEGER, `orderStatus` INTEGER, `flowType` INTEGER, `goodsAmount` REAL, `payedAmount` REAL, `accountAmount` REAL, `commissionAmount` REAL, `commissionRemarks` TEXT, `config` TEXT, `mileage` REAL NOT NULL, `timePrice` INTEGER, `nowPrice` REAL NOT NULL, `nowPriceLocal` REAL NOT NULL, `rrandomCode` TEXT, `payQrCode` TEXT, `isFixed` INTEGER, `isMeter` INTEGER, `isAutomatic` INTEGER, `isHand` INTEGER, `remarks` TEXT, `schedulId` INTEGER, `appointTime` TEXT, `orderAmount` REAL, `payStatus` INTEGER, `driverOutTime` TEXT, `driverOutSeat` TEXT, `driverArriveTime` TEXT, `driverArriveSeat` TEXT, `abandoningTime` TEXT, `abandoningSeat` TEXT, `paymentTime` TEXT, `receivingTime` TEXT, `passengerUpTime` TEXT, `passengerDowTime` TEXT, `driverCollectionTime` TEXT, `accomplishTime` TEXT, `platformClosTime` TEXT, PRIMARY KEY(`id`))");
        // id is again a rowid alias, so a null id on insert is filled in automatically.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicMsgBean` (`id` INTEGER, `title` TEXT, `content` TEXT, `publicTime` TEXT, `isReply` INTEGER, `appSava` INTEGER, `replyMsg` TEXT, `formType` INTEGER, `type` INTEGER, PRIMARY KEY(`id`))");
        // msgType is the only NOT NULL column; a null id gets an automatic rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MqttBaseMsgBean` (`id` INTEGER, `msgType` INTEGER NOT NULL, `data` TEXT, `detTime` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds the schema identity hash in the fixed row 42; on a later
        // open the stored value is compared with the expected hash so a full schema check can be
        // skipped.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This value must equal the first hash passed to RoomOpenHelper below, or opening the file
        // again fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86574cb41544510731f11204c69bfda8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays. Room uses this when a
        // destructive migration fallback recreates the schema.
        _db.execSQL("DROP TABLE IF EXISTS `UserBean`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderBean`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicMsgBean`");
        _db.execSQL("DROP TABLE IF EXISTS `MqttBaseMsgBean`");
        // mCallbacks holds callbacks registered on the database builder and stays null when none
        // were added, hence the guard before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before user callbacks run, so a
        // callback's onOpen can already query through the database and have its writes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migration SQL runs, so those triggers
        // cannot fire while tables are altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 20 equals the column count. The Column arguments are name, declared type, NOT
        // NULL flag, position in the primary key (1-based, 0 meaning not in the key), default
        // value and origin.
        final HashMap<String, TableInfo.Column> _columnsUserBean = new HashMap<String, TableInfo.Column>(20);
        _columnsUserBean.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 with no other column above 0 makes phone the sole key column, matching
        // PRIMARY KEY(`phone`) in the CREATE statement.
        _columnsUserBean.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("passWord", new TableInfo.Column("passWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("isSetPwd", new TableInfo.Column("isSetPwd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("loginTime", new TableInfo.Column("loginTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("fleeId", new TableInfo.Column("fleeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("fleeName", new TableInfo.Column("fleeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("platformType", new TableInfo.Column("platformType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("vipGrade", new TableInfo.Column("vipGrade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("enableCouponNum", new TableInfo.Column("enableCouponNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("disableCouponNum", new TableInfo.Column("disableCouponNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBean.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the sets stay empty and a live table that
        // has any would fail equals.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBean = new TableInfo("UserBean", _columnsUserBean, _foreignKeysUserBean, _indicesUserBean);
        // TableInfo.read reads the live columns, foreign keys and indices of the named table;
        // equals compares those against the expected description.
        final TableInfo _existingUserBean = TableInfo.read(_db, "UserBean");
        if (!_infoUserBean.equals(_existingUserBean)) {
          // The message lists the entity class and prints both table descriptions, so the
          // differing column or flag can be read from the thrown exception.
          return new RoomOpenHelper.ValidationResult(false, "UserBean(com.pritenix.passenger.entity.UserBean).\n"
                  + " Expected:\n" + _infoUserBean + "\n"
                  + " Found:\n" + _existingUserBean);
        }
        // 62 entries, one per column of the OrderBean CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOrderBean = new HashMap<String, TableInfo.Column>(62);
        _columnsOrderBean.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable but at key position 1, matching the rowid-alias declaration in createAllTables.
        _columnsOrderBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("expectedBoardingTime", new TableInfo.Column("expectedBoardingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("startSeat", new TableInfo.Column("startSeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("startName", new TableInfo.Column("startName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("endSeat", new TableInfo.Column("endSeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("endName", new TableInfo.Column("endName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("wechatUser", new TableInfo.Column("wechatUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("userInfo", new TableInfo.Column("userInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("payInfo", new TableInfo.Column("payInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("carInfo", new TableInfo.Column("carInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("dDrive", new TableInfo.Column("dDrive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driverGrabList", new TableInfo.Column("driverGrabList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("specialCondition", new TableInfo.Column("specialCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driveUserId", new TableInfo.Column("driveUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("bussinessNo", new TableInfo.Column("bussinessNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("orderType", new TableInfo.Column("orderType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("isWxFixed", new TableInfo.Column("isWxFixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("payType", new TableInfo.Column("payType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("paymentMethod", new TableInfo.Column("paymentMethod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("orderStatus", new TableInfo.Column("orderStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("flowType", new TableInfo.Column("flowType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("goodsAmount", new TableInfo.Column("goodsAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("payedAmount", new TableInfo.Column("payedAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("accountAmount", new TableInfo.Column("accountAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("commissionAmount", new TableInfo.Column("commissionAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("commissionRemarks", new TableInfo.Column("commissionRemarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true here must stay in step with NOT NULL on mileage in createAllTables, as it must for
        // nowPrice and nowPriceLocal below; any disagreement fails validation.
        _columnsOrderBean.put("mileage", new TableInfo.Column("mileage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("timePrice", new TableInfo.Column("timePrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("nowPrice", new TableInfo.Column("nowPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("nowPriceLocal", new TableInfo.Column("nowPriceLocal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("rrandomCode", new TableInfo.Column("rrandomCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("payQrCode", new TableInfo.Column("payQrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("isFixed", new TableInfo.Column("isFixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("isMeter", new TableInfo.Column("isMeter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("isAutomatic", new TableInfo.Column("isAutomatic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("isHand", new TableInfo.Column("isHand", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("schedulId", new TableInfo.Column("schedulId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("appointTime", new TableInfo.Column("appointTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("orderAmount", new TableInfo.Column("orderAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("payStatus", new TableInfo.Column("payStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driverOutTime", new TableInfo.Column("driverOutTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driverOutSeat", new TableInfo.Column("driverOutSeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driverArriveTime", new TableInfo.Column("driverArriveTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driverArriveSeat", new TableInfo.Column("driverArriveSeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("abandoningTime", new TableInfo.Column("abandoningTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("abandoningSeat", new TableInfo.Column("abandoningSeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("paymentTime", new TableInfo.Column("paymentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("receivingTime", new TableInfo.Column("receivingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("passengerUpTime", new TableInfo.Column("passengerUpTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("passengerDowTime", new TableInfo.Column("passengerDowTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("driverCollectionTime", new TableInfo.Column("driverCollectionTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("accomplishTime", new TableInfo.Column("accomplishTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBean.put("platformClosTime", new TableInfo.Column("platformClosTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderBean = new TableInfo("OrderBean", _columnsOrderBean, _foreignKeysOrderBean, _indicesOrderBean);
        final TableInfo _existingOrderBean = TableInfo.read(_db, "OrderBean");
        if (!_infoOrderBean.equals(_existingOrderBean)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderBean(com.pritenix.passenger.entity.OrderBean).\n"
                  + " Expected:\n" + _infoOrderBean + "\n"
                  + " Found:\n" + _existingOrderBean);
        }
        // 9 entries, one per TopicMsgBean column.
        final HashMap<String, TableInfo.Column> _columnsTopicMsgBean = new HashMap<String, TableInfo.Column>(9);
        _columnsTopicMsgBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("publicTime", new TableInfo.Column("publicTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("isReply", new TableInfo.Column("isReply", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("appSava", new TableInfo.Column("appSava", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("replyMsg", new TableInfo.Column("replyMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("formType", new TableInfo.Column("formType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicMsgBean.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicMsgBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicMsgBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicMsgBean = new TableInfo("TopicMsgBean", _columnsTopicMsgBean, _foreignKeysTopicMsgBean, _indicesTopicMsgBean);
        final TableInfo _existingTopicMsgBean = TableInfo.read(_db, "TopicMsgBean");
        if (!_infoTopicMsgBean.equals(_existingTopicMsgBean)) {
          return new RoomOpenHelper.ValidationResult(false, "TopicMsgBean(com.pritenix.passenger.entity.TopicMsgBean).\n"
                  + " Expected:\n" + _infoTopicMsgBean + "\n"
                  + " Found:\n" + _existingTopicMsgBean);
        }
        // 4 entries; only msgType is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMqttBaseMsgBean = new HashMap<String, TableInfo.Column>(4);
        _columnsMqttBaseMsgBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqttBaseMsgBean.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqttBaseMsgBean.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMqttBaseMsgBean.put("detTime", new TableInfo.Column("detTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMqttBaseMsgBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMqttBaseMsgBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMqttBaseMsgBean = new TableInfo("MqttBaseMsgBean", _columnsMqttBaseMsgBean, _foreignKeysMqttBaseMsgBean, _indicesMqttBaseMsgBean);
        final TableInfo _existingMqttBaseMsgBean = TableInfo.read(_db, "MqttBaseMsgBean");
        if (!_infoMqttBaseMsgBean.equals(_existingMqttBaseMsgBean)) {
          return new RoomOpenHelper.ValidationResult(false, "MqttBaseMsgBean(com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean).\n"
                  + " Expected:\n" + _infoMqttBaseMsgBean + "\n"
                  + " Found:\n" + _existingMqttBaseMsgBean);
        }
        // Reached only when all four tables match; the null message goes with a passing result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: with no FTS tables or views there are no triggers to restore after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "86574cb41544510731f11204c69bfda8", "9e644e63868faf66f81258a6469359ac");
    // The name from the configuration decides which database file is opened; the callback makes
    // RoomOpenHelper receive every create, upgrade and open event.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the same callback works with whichever SQLite
    // open-helper implementation the builder supplied.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because no FTS or view maps onto the four tables; a write to any of the
    // listed tables notifies the observers registered for it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserBean","OrderBean","TopicMsgBean","MqttBaseMsgBean");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, which DataBaseMaster
    // enables when it builds the database, so here the check passes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or, if one fails,
      // none of the deletions is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserBean`");
      _db.execSQL("DELETE FROM `OrderBean`");
      _db.execSQL("DELETE FROM `TopicMsgBean`");
      _db.execSQL("DELETE FROM `MqttBaseMsgBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if a DELETE threw. A full WAL checkpoint is done first
      // so VACUUM can rebuild the file and return the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had already opened an outer
      // transaction, endTransaction leaves it open, so the vacuum is skipped and only the
      // deletions happen.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoBeanDao getDriverInfoBeanDao() {
    if (_userInfoBeanDao != null) {
      return _userInfoBeanDao;
    } else {
      synchronized(this) {
        if(_userInfoBeanDao == null) {
          _userInfoBeanDao = new UserInfoBeanDao_Impl(this);
        }
        return _userInfoBeanDao;
      }
    }
  }

  @Override
  public OrderBeanDao getOrderBeanDao() {
    if (_orderBeanDao != null) {
      return _orderBeanDao;
    } else {
      synchronized(this) {
        if(_orderBeanDao == null) {
          _orderBeanDao = new OrderBeanDao_Impl(this);
        }
        return _orderBeanDao;
      }
    }
  }

  @Override
  public TopicMsgBeanDao getTopicMsgBeanDao() {
    if (_topicMsgBeanDao != null) {
      return _topicMsgBeanDao;
    } else {
      synchronized(this) {
        if(_topicMsgBeanDao == null) {
          _topicMsgBeanDao = new TopicMsgBeanDao_Impl(this);
        }
        return _topicMsgBeanDao;
      }
    }
  }

  @Override
  public MqttBaseMsgBeanDao getMqttBaseMsgBeanDao() {
    if (_mqttBaseMsgBeanDao != null) {
      return _mqttBaseMsgBeanDao;
    } else {
      synchronized(this) {
        if(_mqttBaseMsgBeanDao == null) {
          _mqttBaseMsgBeanDao = new MqttBaseMsgBeanDao_Impl(this);
        }
        return _mqttBaseMsgBeanDao;
      }
    }
  }
}
