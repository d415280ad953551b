/*
 * Stores and loads OrderBean rows in a SQLite table named OrderBean through Room, mapping 62
 * columns to and from the bean's getters and setters. The constructor builds insert, update and
 * delete adapters and three shared single-column statements once. Each write method runs one of
 * them inside a transaction that is ended in a finally block, so a thrown error rolls the write
 * back. Nested objects pass through eight converter fields as text, and Boolean flags are stored
 * as 1, 0 or NULL. Each read method binds its arguments to a pooled query, resolves column indexes
 * by name, rebuilds beans row by row, then closes the cursor and releases the query.
 */
package com.pritenix.passenger.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pritenix.passenger.entity.CarInfoBeanConverter;
import com.pritenix.passenger.entity.ConfigBeanConverter;
import com.pritenix.passenger.entity.DriverGrabListConverter;
import com.pritenix.passenger.entity.DriverInfoBeanConverter;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PayInfoBeanConverter;
import com.pritenix.passenger.entity.SpecialConditionBeanConverter;
import com.pritenix.passenger.entity.UserInfoBeanConverter;
import com.pritenix.passenger.entity.WxUserBeanConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the bodies of the OrderBeanDao methods marked with Override below. Every field is final
 * and is set either where it is declared or in the constructor, so nothing is reassigned after
 * construction. The write paths share the adapters and statements held in the fields. Each read
 * method builds its own pooled query object per call and frees it again before returning, so reads
 * keep no state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderBeanDao_Impl extends OrderBeanDao {
  // The database that every adapter, shared statement and query in this class is tied to.
  // Transactions are begun and ended on it. The write methods rely on its begin and end pairing to
  // roll back when a statement throws before setTransactionSuccessful is reached.
  private final RoomDatabase __db;

  // Used by both insert and insertAll, so its column list and the positional bindings in its bind
  // method decide what either path stores. Adding, removing or moving a column means editing the
  // SQL text and the bind positions together. Otherwise values would land in the wrong columns, or
  // the placeholder count would no longer match.
  private final EntityInsertionAdapter<OrderBean> __insertionAdapterOfOrderBean;

  // Built around a one-placeholder DELETE statement. As a result, handle binds a single value per
  // bean and returns the number of rows that statement removed. The delete method below is the
  // only caller shown.
  private final EntityDeletionOrUpdateAdapter<OrderBean> __deletionAdapterOfOrderBean;

  // Rewrites every stored column of the row whose id equals the bean's id. Unlike the shared
  // statements below, it cannot change just one field. A bean loaded earlier and passed to update
  // later therefore overwrites any columns that were changed in between, including status or
  // mileage set through the narrow update methods.
  private final EntityDeletionOrUpdateAdapter<OrderBean> __updateAdapterOfOrderBean;

  // Compiled once and reused across calls to updateOrderStatus. That method acquires it before
  // binding and releases it in finally, so later calls can take the statement again even after a
  // failed update.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;

  // Backs updateMileage and writes only the mileage column, leaving the other 61 columns as
  // stored. This is what separates it from the full update adapter, which rewrites every column
  // from the bean.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMileage;

  // Backs deleteNearDay30. Its single placeholder receives the cutoff text that is compared with
  // createTime.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNearDay30;

  // Each converter is used in both directions: objectToString when an insert or update binds a
  // column, and stringToObject when a query rebuilds a bean. A change to one converter's text
  // format therefore affects rows already stored as well as new ones, because the same instance
  // parses whatever text is found in its column.
  private final WxUserBeanConverter __wxUserBeanConverter = new WxUserBeanConverter();

  private final UserInfoBeanConverter __userInfoBeanConverter = new UserInfoBeanConverter();

  private final PayInfoBeanConverter __payInfoBeanConverter = new PayInfoBeanConverter();

  private final CarInfoBeanConverter __carInfoBeanConverter = new CarInfoBeanConverter();

  // Serves the dDrive column. Its objectToString is fed getDDrive at bind position 17, and its
  // stringToObject result is passed to setDDrive when reading. No column carries the converter's
  // own name.
  private final DriverInfoBeanConverter __driverInfoBeanConverter = new DriverInfoBeanConverter();

  // Serves the driverGrabList column at bind position 18. Its stringToObject result goes to
  // setDriverGrabList in each read method.
  private final DriverGrabListConverter __driverGrabListConverter = new DriverGrabListConverter();

  private final SpecialConditionBeanConverter __specialConditionBeanConverter = new SpecialConditionBeanConverter();

  // Serves the config column at bind position 34, which sits between commissionRemarks and mileage
  // in both the insert and update column lists.
  private final ConfigBeanConverter __configBeanConverter = new ConfigBeanConverter();

  // Builds all adapters and shared statements eagerly from the given database. No SQL runs here.
  // The anonymous subclasses only supply query text and binding logic, which the write methods use
  // later, and Room compiles the statements when they are first acquired.
  public OrderBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Its createQuery text and its bind method together define the stored layout,
    // which the read methods later resolve by column name rather than by position.
    this.__insertionAdapterOfOrderBean = new EntityInsertionAdapter<OrderBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a uniqueness conflict delete the existing row and insert this
        // one, so insert also serves as an overwrite. Every one of the 62 columns is listed. A
        // field left null in the bean therefore stores NULL instead of keeping whatever value the
        // replaced row held.
        return "INSERT OR REPLACE INTO `OrderBean` (`orderId`,`id`,`phone`,`distance`,`createTime`,`expectedBoardingTime`,`tenantId`,`startSeat`,`startName`,`endSeat`,`endName`,`endTime`,`wechatUser`,`userInfo`,`payInfo`,`carInfo`,`dDrive`,`driverGrabList`,`specialCondition`,`driveUserId`,`bussinessNo`,`orderType`,`isWxFixed`,`type`,`payType`,`paymentMethod`,`orderStatus`,`flowType`,`goodsAmount`,`payedAmount`,`accountAmount`,`commissionAmount`,`commissionRemarks`,`config`,`mileage`,`timePrice`,`nowPrice`,`nowPriceLocal`,`rrandomCode`,`payQrCode`,`isFixed`,`isMeter`,`isAutomatic`,`isHand`,`remarks`,`schedulId`,`appointTime`,`orderAmount`,`payStatus`,`driverOutTime`,`driverOutSeat`,`driverArriveTime`,`driverArriveSeat`,`abandoningTime`,`abandoningSeat`,`paymentTime`,`receivingTime`,`passengerUpTime`,`passengerDowTime`,`driverCollectionTime`,`accomplishTime`,`platformClosTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 62 in the order of the column list above, and each index must line
      // up with its column. For example, phone is third in the list, so it is bound at index 3,
      // and distance is fourth, so it goes to index 4. A mismatch would silently store values
      // under the wrong column rather than fail.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderBean value) {
        // Text fields use bindString when a value is present and bindNull otherwise, because a
        // null String cannot be handed to bindString.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        // The nullable Long id becomes an integer or NULL. The delete and update adapters find
        // rows through the same getter, so those operations only reach a stored row while the bean
        // still carries the id that row was written with.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        // Distance is written as a floating value. Every read method checks isNull before
        // getDouble for this column, so a NULL stored here comes back as a null Double rather than
        // as zero.
        if (value.getDistance() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDistance());
        }
        // createTime is stored as text. deleteNearDay30 compares it with < and two list queries
        // sort by it, so the string form used here decides which rows those methods pick and in
        // what order they return them.
        if (value.getCreateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateTime());
        }
        if (value.getExpectedBoardingTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpectedBoardingTime());
        }
        // tenantId, like driveUserId and schedulId further down, is a nullable Long written with
        // bindLong and read back through an isNull check into a Long.
        if (value.getTenantId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTenantId());
        }
        if (value.getStartSeat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartSeat());
        }
        if (value.getStartName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartName());
        }
        if (value.getEndSeat() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndSeat());
        }
        if (value.getEndName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndName());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndTime());
        }
        // The converter's result is bound, not the raw object. The converter runs first, and a
        // null string it returns becomes NULL. An exception thrown by a converter aborts the
        // statement, so the enclosing transaction in insert or insertAll ends without success and
        // is rolled back.
        final String _tmp = __wxUserBeanConverter.objectToString(value.getWechatUser());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // userInfo, payInfo and carInfo follow at positions 14, 15 and 16, each through its own
        // converter with the same null handling as wechatUser at 13.
        final String _tmp_1 = __userInfoBeanConverter.objectToString(value.getUserInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __payInfoBeanConverter.objectToString(value.getPayInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = __carInfoBeanConverter.objectToString(value.getCarInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // The dDrive value goes through the driver info converter, and its text lands at position
        // 17.
        final String _tmp_4 = __driverInfoBeanConverter.objectToString(value.getDDrive());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = __driverGrabListConverter.objectToString(value.getDriverGrabList());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        final String _tmp_6 = __specialConditionBeanConverter.objectToString(value.getSpecialCondition());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // driveUserId at position 20 shares the integer path used for the other nullable Long
        // identifiers.
        if (value.getDriveUserId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDriveUserId());
        }
        if (value.getBussinessNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBussinessNo());
        }
        // orderType and the small integer fields after it (type, payType, paymentMethod,
        // orderStatus and flowType) are widened to long by bindLong when written. They are read
        // back with getInt into Integer fields.
        if (value.getOrderType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOrderType());
        }
        // Converts the nullable Boolean to an integer in two steps: true gives 1, false gives 0,
        // and null stays null. The null case is then bound as NULL at position 23 for the
        // isWxFixed column.
        final Integer _tmp_7;
        if (value.getWxFixed() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getWxFixed() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_7);
        }
        if (value.getType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getType());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPayType());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPaymentMethod());
        }
        if (value.getOrderStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOrderStatus());
        }
        if (value.getFlowType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getFlowType());
        }
        // The four amount fields at positions 29 to 32 (goods, payed, account and commission) are
        // stored as doubles, with null kept as NULL and restored as null on read.
        if (value.getGoodsAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getGoodsAmount());
        }
        if (value.getPayedAmount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getPayedAmount());
        }
        if (value.getAccountAmount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getAccountAmount());
        }
        if (value.getCommissionAmount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getCommissionAmount());
        }
        if (value.getCommissionRemarks() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCommissionRemarks());
        }
        // config is the last converter-backed column, at position 34. Its text is produced by the
        // config converter like the seven object columns at 13 to 19.
        final String _tmp_8 = __configBeanConverter.objectToString(value.getConfig());
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_8);
        }
        // mileage is bound without a null check, as are nowPrice and nowPriceLocal below. These
        // three columns therefore always receive a number from the bean. updateMileage can later
        // change this one column on its own.
        stmt.bindDouble(35, value.getMileage());
        // timePrice is nullable and is written as an integer. It is read back through getInt into
        // an Integer, with NULL kept as null.
        if (value.getTimePrice() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getTimePrice());
        }
        // Positions 37 and 38 are the two other doubles that are always bound. The read methods
        // restore them without an isNull check, mirroring this write.
        stmt.bindDouble(37, value.getNowPrice());
        stmt.bindDouble(38, value.getNowPriceLocal());
        if (value.getRrandomCode() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getRrandomCode());
        }
        if (value.getPayQrCode() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPayQrCode());
        }
        // isFixed, isMeter, isAutomatic and isHand at positions 41 to 44 repeat the 1, 0 or NULL
        // encoding used for isWxFixed. The read methods decode each of them back with the same
        // nonzero test.
        final Integer _tmp_9;
        if (value.getFixed() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getFixed() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getMeter() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getMeter() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getAutomatic() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getAutomatic() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.getHand() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getHand() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_12);
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRemarks());
        }
        // schedulId at position 46 is a nullable Long, bound as an integer or NULL.
        if (value.getSchedulId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getSchedulId());
        }
        if (value.getAppointTime() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAppointTime());
        }
        // orderAmount at position 48 is a nullable double, handled like the amounts at 29 to 32.
        if (value.getOrderAmount() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindDouble(48, value.getOrderAmount());
        }
        // payStatus at position 49 is a nullable integer, read back with getInt after an isNull
        // check.
        if (value.getPayStatus() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getPayStatus());
        }
        // Positions 50 to 62 are thirteen text columns, each kept null when absent. They cover the
        // driver out and arrive fields, abandoning, payment, receiving, passenger up and down,
        // driver collection, accomplish and platform close fields. Position 62 is the last
        // placeholder in the INSERT.
        if (value.getDriverOutTime() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDriverOutTime());
        }
        if (value.getDriverOutSeat() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getDriverOutSeat());
        }
        if (value.getDriverArriveTime() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getDriverArriveTime());
        }
        if (value.getDriverArriveSeat() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getDriverArriveSeat());
        }
        if (value.getAbandoningTime() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getAbandoningTime());
        }
        if (value.getAbandoningSeat() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getAbandoningSeat());
        }
        if (value.getPaymentTime() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getPaymentTime());
        }
        if (value.getReceivingTime() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getReceivingTime());
        }
        if (value.getPassengerUpTime() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPassengerUpTime());
        }
        if (value.getPassengerDowTime() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getPassengerDowTime());
        }
        if (value.getDriverCollectionTime() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getDriverCollectionTime());
        }
        if (value.getAccomplishTime() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getAccomplishTime());
        }
        if (value.getPlatformClosTime() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getPlatformClosTime());
        }
      }
    };
    // Delete adapter. Its handle result is the row count returned by delete.
    this.__deletionAdapterOfOrderBean = new EntityDeletionOrUpdateAdapter<OrderBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrderBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderBean value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL. Deleting a bean without an
        // id therefore removes nothing and returns 0 instead of failing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter that writes all columns of the row matched by the bean's id.
    this.__updateAdapterOfOrderBean = new EntityDeletionOrUpdateAdapter<OrderBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the 62 insert columns in the same order, and WHERE adds a 63rd
        // placeholder. OR REPLACE means that if the new values collide with another row's
        // uniqueness constraint, that other row is deleted so this update can go ahead.
        return "UPDATE OR REPLACE `OrderBean` SET `orderId` = ?,`id` = ?,`phone` = ?,`distance` = ?,`createTime` = ?,`expectedBoardingTime` = ?,`tenantId` = ?,`startSeat` = ?,`startName` = ?,`endSeat` = ?,`endName` = ?,`endTime` = ?,`wechatUser` = ?,`userInfo` = ?,`payInfo` = ?,`carInfo` = ?,`dDrive` = ?,`driverGrabList` = ?,`specialCondition` = ?,`driveUserId` = ?,`bussinessNo` = ?,`orderType` = ?,`isWxFixed` = ?,`type` = ?,`payType` = ?,`paymentMethod` = ?,`orderStatus` = ?,`flowType` = ?,`goodsAmount` = ?,`payedAmount` = ?,`accountAmount` = ?,`commissionAmount` = ?,`commissionRemarks` = ?,`config` = ?,`mileage` = ?,`timePrice` = ?,`nowPrice` = ?,`nowPriceLocal` = ?,`rrandomCode` = ?,`payQrCode` = ?,`isFixed` = ?,`isMeter` = ?,`isAutomatic` = ?,`isHand` = ?,`remarks` = ?,`schedulId` = ?,`appointTime` = ?,`orderAmount` = ?,`payStatus` = ?,`driverOutTime` = ?,`driverOutSeat` = ?,`driverArriveTime` = ?,`driverArriveSeat` = ?,`abandoningTime` = ?,`abandoningSeat` = ?,`paymentTime` = ?,`receivingTime` = ?,`passengerUpTime` = ?,`passengerDowTime` = ?,`driverCollectionTime` = ?,`accomplishTime` = ?,`platformClosTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderBean value) {
        // Positions 1 to 62 mirror the insert adapter's bind exactly. A column that is added or
        // moved must therefore be changed in both bind methods and in both SQL strings, or one
        // path will write values under the wrong column.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDistance());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateTime());
        }
        if (value.getExpectedBoardingTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpectedBoardingTime());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTenantId());
        }
        if (value.getStartSeat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartSeat());
        }
        if (value.getStartName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartName());
        }
        if (value.getEndSeat() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndSeat());
        }
        if (value.getEndName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndName());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndTime());
        }
        // The converters run again on every update, so nested objects are serialized afresh and
        // rewritten even when they have not changed since the bean was loaded.
        final String _tmp = __wxUserBeanConverter.objectToString(value.getWechatUser());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1 = __userInfoBeanConverter.objectToString(value.getUserInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __payInfoBeanConverter.objectToString(value.getPayInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3 = __carInfoBeanConverter.objectToString(value.getCarInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4 = __driverInfoBeanConverter.objectToString(value.getDDrive());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5 = __driverGrabListConverter.objectToString(value.getDriverGrabList());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        final String _tmp_6 = __specialConditionBeanConverter.objectToString(value.getSpecialCondition());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        if (value.getDriveUserId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDriveUserId());
        }
        if (value.getBussinessNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBussinessNo());
        }
        if (value.getOrderType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOrderType());
        }
        final Integer _tmp_7;
        if (value.getWxFixed() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getWxFixed() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_7);
        }
        if (value.getType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getType());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPayType());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPaymentMethod());
        }
        if (value.getOrderStatus() == null) {
          stmt.bindNull(27);
        } else {
          // orderStatus is taken from the bean here. An update with a bean loaded before a call to
          // updateOrderStatus therefore puts the old status back.
          stmt.bindLong(27, value.getOrderStatus());
        }
        if (value.getFlowType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getFlowType());
        }
        if (value.getGoodsAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getGoodsAmount());
        }
        if (value.getPayedAmount() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getPayedAmount());
        }
        if (value.getAccountAmount() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getAccountAmount());
        }
        if (value.getCommissionAmount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getCommissionAmount());
        }
        if (value.getCommissionRemarks() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCommissionRemarks());
        }
        final String _tmp_8 = __configBeanConverter.objectToString(value.getConfig());
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_8);
        }
        // mileage is likewise rewritten from the bean. A full update with a stale bean undoes an
        // earlier updateMileage on the same row.
        stmt.bindDouble(35, value.getMileage());
        if (value.getTimePrice() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getTimePrice());
        }
        stmt.bindDouble(37, value.getNowPrice());
        stmt.bindDouble(38, value.getNowPriceLocal());
        if (value.getRrandomCode() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getRrandomCode());
        }
        if (value.getPayQrCode() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPayQrCode());
        }
        final Integer _tmp_9;
        if (value.getFixed() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getFixed() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getMeter() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getMeter() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getAutomatic() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getAutomatic() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.getHand() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getHand() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_12);
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRemarks());
        }
        if (value.getSchedulId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getSchedulId());
        }
        if (value.getAppointTime() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAppointTime());
        }
        if (value.getOrderAmount() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindDouble(48, value.getOrderAmount());
        }
        if (value.getPayStatus() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getPayStatus());
        }
        if (value.getDriverOutTime() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDriverOutTime());
        }
        if (value.getDriverOutSeat() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getDriverOutSeat());
        }
        if (value.getDriverArriveTime() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getDriverArriveTime());
        }
        if (value.getDriverArriveSeat() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getDriverArriveSeat());
        }
        if (value.getAbandoningTime() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getAbandoningTime());
        }
        if (value.getAbandoningSeat() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getAbandoningSeat());
        }
        if (value.getPaymentTime() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getPaymentTime());
        }
        if (value.getReceivingTime() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getReceivingTime());
        }
        if (value.getPassengerUpTime() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getPassengerUpTime());
        }
        if (value.getPassengerDowTime() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getPassengerDowTime());
        }
        if (value.getDriverCollectionTime() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getDriverCollectionTime());
        }
        if (value.getAccomplishTime() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getAccomplishTime());
        }
        if (value.getPlatformClosTime() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getPlatformClosTime());
        }
        // Position 63 feeds the WHERE clause, so the id is bound twice. For a bean with id 42,
        // both index 2 and index 63 receive 42, and row 42 is rewritten in place. With a null id,
        // the WHERE becomes `id = NULL` and no row changes.
        if (value.getId() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.getId());
        }
      }
    };
    // Single-column status update reused by updateOrderStatus.
    this.__preparedStmtOfUpdateOrderStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 is the id. updateOrderStatus binds
        // them in exactly that order.
        final String _query = "UPDATE OrderBean SET `orderStatus` = ? WHERE `id` =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMileage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the status statement, with mileage as placeholder 1 and the id as
        // placeholder 2.
        final String _query = "UPDATE OrderBean SET `mileage` = ? WHERE `id` =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNearDay30 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows by text comparison on createTime, removing those whose value sorts below
        // the bound string. For example, stored '0105' against bound '0110' is deleted, but '95'
        // against '100' is kept because '9' sorts after '1'. Rows with a NULL createTime never
        // match.
        final String _query = "delete from OrderBean where `createTime` <?";
        return _query;
      }
    };
  }

  // Inserts one bean in its own transaction and returns the row id that SQLite reports for it. If
  // an exception occurs, setTransactionSuccessful is never called, so endTransaction rolls back
  // and the exception reaches the caller.
  @Override
  public long insert(final OrderBean data) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before beginTransaction, so a failing check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the bean through the adapter's bind method and runs the INSERT OR
      // REPLACE. The value returned is the SQLite row id of the written row.
      final long _result = __insertionAdapterOfOrderBean.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all beans in one transaction. For three beans, the result holds three row ids in
  // argument order. If the second bean throws, the first is rolled back as well, because success
  // is never marked before the finally block ends the transaction.
  @Override
  public long[] insertAll(final OrderBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsArray runs the same prepared insert once per bean and collects each row
      // id into an array of the argument's length.
      final long[] _result = __insertionAdapterOfOrderBean.insertAndReturnIdsArray(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final OrderBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is found by id alone, and the bean's other fields are ignored.
      final int _total = __deletionAdapterOfOrderBean.handle(bean);
      // Success is marked only after handle returns. A thrown error therefore skips this line, and
      // the finally block rolls the delete back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row for the bean's id in one transaction and returns the number of changed
  // rows.
  @Override
  public int update(final OrderBean bean) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and takes the adapter's count. A bean whose id matches no row therefore
    // yields 0 without an exception.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrderBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Changes only orderStatus for one row. The parameter named orderId is compared with the id
  // column, not the orderId column, which is the same key queryById uses.
  @Override
  public int updateOrderStatus(final long orderId, final int status) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. It is released in
    // finally after endTransaction, so it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
    int _argIndex = 1;
    // status is widened from int to long for bindLong. Index 1 is the SET value and index 2 is the
    // WHERE id.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, for example 1 for an existing id
      // and 0 for a missing one.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the
      // transaction has finished.
      __preparedStmtOfUpdateOrderStatus.release(_stmt);
    }
  }

  // Same flow as updateOrderStatus, but it sets the mileage column. Only this column and no other
  // is touched on the matched row.
  @Override
  public int updateMileage(final long orderId, final double mileage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMileage.acquire();
    int _argIndex = 1;
    // The mileage is bound with bindDouble, so a fractional value such as 12.5 is stored as given
    // rather than truncated.
    _stmt.bindDouble(_argIndex, mileage);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMileage.release(_stmt);
    }
  }

  // Deletes every row whose createTime text sorts before the given string and returns how many
  // were removed. The method does no date arithmetic itself. The cutoff the caller passes must use
  // the same string form as the stored createTime values for the comparison to select the intended
  // rows.
  @Override
  public int deleteNearDay30(final String time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNearDay30.acquire();
    int _argIndex = 1;
    // A null cutoff binds NULL, and `createTime < NULL` is never true, so nothing is deleted and 0
    // is returned.
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNearDay30.release(_stmt);
    }
  }

  // Loads the single row whose id column equals the argument, or returns null when there is none.
  @Override
  public OrderBean queryById(final long orderId) {
    final String _sql = "select * from OrderBean where `id` =?";
    // Takes a pooled query object sized for one argument. It must be released, which the finally
    // block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the bound statement on __db and returns a cursor that must be closed. No
    // transaction is opened for reads here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read. If a column is missing
      // from the result, getColumnIndexOrThrow throws, and the finally block still closes the
      // cursor and releases the query.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfExpectedBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedBoardingTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStartSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startSeat");
      final int _cursorIndexOfStartName = CursorUtil.getColumnIndexOrThrow(_cursor, "startName");
      final int _cursorIndexOfEndSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endSeat");
      final int _cursorIndexOfEndName = CursorUtil.getColumnIndexOrThrow(_cursor, "endName");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfWechatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUser");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfPayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInfo");
      final int _cursorIndexOfCarInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "carInfo");
      final int _cursorIndexOfDDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "dDrive");
      final int _cursorIndexOfDriverGrabList = CursorUtil.getColumnIndexOrThrow(_cursor, "driverGrabList");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCondition");
      final int _cursorIndexOfDriveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveUserId");
      final int _cursorIndexOfBussinessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bussinessNo");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      // The isWxFixed column feeds setWxFixed. isFixed, isMeter, isAutomatic and isHand map the
      // same way to setFixed, setMeter, setAutomatic and setHand.
      final int _cursorIndexOfWxFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWxFixed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "flowType");
      final int _cursorIndexOfGoodsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsAmount");
      final int _cursorIndexOfPayedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payedAmount");
      final int _cursorIndexOfAccountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountAmount");
      final int _cursorIndexOfCommissionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionAmount");
      final int _cursorIndexOfCommissionRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRemarks");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "timePrice");
      final int _cursorIndexOfNowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPrice");
      final int _cursorIndexOfNowPriceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPriceLocal");
      final int _cursorIndexOfRrandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rrandomCode");
      final int _cursorIndexOfPayQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payQrCode");
      final int _cursorIndexOfFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFixed");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeter");
      final int _cursorIndexOfAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "isHand");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSchedulId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulId");
      final int _cursorIndexOfAppointTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointTime");
      final int _cursorIndexOfOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAmount");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payStatus");
      final int _cursorIndexOfDriverOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutTime");
      final int _cursorIndexOfDriverOutSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutSeat");
      final int _cursorIndexOfDriverArriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveTime");
      final int _cursorIndexOfDriverArriveSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveSeat");
      final int _cursorIndexOfAbandoningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningTime");
      final int _cursorIndexOfAbandoningSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningSeat");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivingTime");
      final int _cursorIndexOfPassengerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerUpTime");
      final int _cursorIndexOfPassengerDowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerDowTime");
      final int _cursorIndexOfDriverCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCollectionTime");
      final int _cursorIndexOfAccomplishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accomplishTime");
      final int _cursorIndexOfPlatformClosTime = CursorUtil.getColumnIndexOrThrow(_cursor, "platformClosTime");
      final OrderBean _result;
      // moveToFirst returns false for an empty result, which gives null. If more than one row
      // shared the id, only the first would be read.
      if(_cursor.moveToFirst()) {
        _result = new OrderBean();
        // Text columns go straight into their setters without an isNull check, unlike the nullable
        // numeric columns below.
        _result.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        final Long _tmpId;
        // Nullable numeric columns are tested with isNull before getLong. A stored NULL therefore
        // stays null in the bean instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _result.setDistance(_tmpDistance);
        _result.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _result.setExpectedBoardingTime(_cursor.getString(_cursorIndexOfExpectedBoardingTime));
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _result.setTenantId(_tmpTenantId);
        _result.setStartSeat(_cursor.getString(_cursorIndexOfStartSeat));
        _result.setStartName(_cursor.getString(_cursorIndexOfStartName));
        _result.setEndSeat(_cursor.getString(_cursorIndexOfEndSeat));
        _result.setEndName(_cursor.getString(_cursorIndexOfEndName));
        _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        // Converter-backed columns hand the raw text to stringToObject. What comes back for a NULL
        // column depends on that converter.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWechatUser);
        _result.setWechatUser(__wxUserBeanConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserInfo);
        _result.setUserInfo(__userInfoBeanConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPayInfo);
        _result.setPayInfo(__payInfoBeanConverter.stringToObject(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCarInfo);
        _result.setCarInfo(__carInfoBeanConverter.stringToObject(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDDrive);
        _result.setDDrive(__driverInfoBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDriverGrabList);
        _result.setDriverGrabList(__driverGrabListConverter.stringToObject(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSpecialCondition);
        _result.setSpecialCondition(__specialConditionBeanConverter.stringToObject(_tmp_6));
        final Long _tmpDriveUserId;
        if (_cursor.isNull(_cursorIndexOfDriveUserId)) {
          _tmpDriveUserId = null;
        } else {
          _tmpDriveUserId = _cursor.getLong(_cursorIndexOfDriveUserId);
        }
        _result.setDriveUserId(_tmpDriveUserId);
        _result.setBussinessNo(_cursor.getString(_cursorIndexOfBussinessNo));
        final Integer _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        // Decodes the Boolean: NULL gives null, 0 gives false, and any other integer gives true. A
        // stored 2 therefore reads as true and is written back as 1 by the next insert or update.
        final Boolean _tmpWxFixed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWxFixed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfWxFixed);
        }
        if (_tmp_7 == null) {
          _tmpWxFixed = null;
        } else {
          _tmpWxFixed = _tmp_7 != 0;
        }
        _result.setWxFixed(_tmpWxFixed);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpPayType;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPayType = null;
        } else {
          _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
        }
        _result.setPayType(_tmpPayType);
        final Integer _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
        }
        _result.setPaymentMethod(_tmpPaymentMethod);
        final Integer _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        }
        _result.setOrderStatus(_tmpOrderStatus);
        final Integer _tmpFlowType;
        if (_cursor.isNull(_cursorIndexOfFlowType)) {
          _tmpFlowType = null;
        } else {
          _tmpFlowType = _cursor.getInt(_cursorIndexOfFlowType);
        }
        _result.setFlowType(_tmpFlowType);
        final Double _tmpGoodsAmount;
        if (_cursor.isNull(_cursorIndexOfGoodsAmount)) {
          _tmpGoodsAmount = null;
        } else {
          _tmpGoodsAmount = _cursor.getDouble(_cursorIndexOfGoodsAmount);
        }
        _result.setGoodsAmount(_tmpGoodsAmount);
        final Double _tmpPayedAmount;
        if (_cursor.isNull(_cursorIndexOfPayedAmount)) {
          _tmpPayedAmount = null;
        } else {
          _tmpPayedAmount = _cursor.getDouble(_cursorIndexOfPayedAmount);
        }
        _result.setPayedAmount(_tmpPayedAmount);
        final Double _tmpAccountAmount;
        if (_cursor.isNull(_cursorIndexOfAccountAmount)) {
          _tmpAccountAmount = null;
        } else {
          _tmpAccountAmount = _cursor.getDouble(_cursorIndexOfAccountAmount);
        }
        _result.setAccountAmount(_tmpAccountAmount);
        final Double _tmpCommissionAmount;
        if (_cursor.isNull(_cursorIndexOfCommissionAmount)) {
          _tmpCommissionAmount = null;
        } else {
          _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        }
        _result.setCommissionAmount(_tmpCommissionAmount);
        _result.setCommissionRemarks(_cursor.getString(_cursorIndexOfCommissionRemarks));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        _result.setConfig(__configBeanConverter.stringToObject(_tmp_8));
        // mileage is read without an isNull check, matching the unconditional bind on the write
        // side. nowPrice and nowPriceLocal below are read the same way.
        _result.setMileage(_cursor.getDouble(_cursorIndexOfMileage));
        final Integer _tmpTimePrice;
        if (_cursor.isNull(_cursorIndexOfTimePrice)) {
          _tmpTimePrice = null;
        } else {
          _tmpTimePrice = _cursor.getInt(_cursorIndexOfTimePrice);
        }
        _result.setTimePrice(_tmpTimePrice);
        _result.setNowPrice(_cursor.getDouble(_cursorIndexOfNowPrice));
        _result.setNowPriceLocal(_cursor.getDouble(_cursorIndexOfNowPriceLocal));
        _result.setRrandomCode(_cursor.getString(_cursorIndexOfRrandomCode));
        _result.setPayQrCode(_cursor.getString(_cursorIndexOfPayQrCode));
        final Boolean _tmpFixed;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFixed)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFixed);
        }
        if (_tmp_9 == null) {
          _tmpFixed = null;
        } else {
          _tmpFixed = _tmp_9 != 0;
        }
        _result.setFixed(_tmpFixed);
        final Boolean _tmpMeter;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMeter)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfMeter);
        }
        if (_tmp_10 == null) {
          _tmpMeter = null;
        } else {
          _tmpMeter = _tmp_10 != 0;
        }
        _result.setMeter(_tmpMeter);
        final Boolean _tmpAutomatic;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutomatic)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAutomatic);
        }
        if (_tmp_11 == null) {
          _tmpAutomatic = null;
        } else {
          _tmpAutomatic = _tmp_11 != 0;
        }
        _result.setAutomatic(_tmpAutomatic);
        final Boolean _tmpHand;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfHand);
        }
        if (_tmp_12 == null) {
          _tmpHand = null;
        } else {
          _tmpHand = _tmp_12 != 0;
        }
        _result.setHand(_tmpHand);
        _result.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        final Long _tmpSchedulId;
        if (_cursor.isNull(_cursorIndexOfSchedulId)) {
          _tmpSchedulId = null;
        } else {
          _tmpSchedulId = _cursor.getLong(_cursorIndexOfSchedulId);
        }
        _result.setSchedulId(_tmpSchedulId);
        _result.setAppointTime(_cursor.getString(_cursorIndexOfAppointTime));
        final Double _tmpOrderAmount;
        if (_cursor.isNull(_cursorIndexOfOrderAmount)) {
          _tmpOrderAmount = null;
        } else {
          _tmpOrderAmount = _cursor.getDouble(_cursorIndexOfOrderAmount);
        }
        _result.setOrderAmount(_tmpOrderAmount);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _result.setPayStatus(_tmpPayStatus);
        _result.setDriverOutTime(_cursor.getString(_cursorIndexOfDriverOutTime));
        _result.setDriverOutSeat(_cursor.getString(_cursorIndexOfDriverOutSeat));
        _result.setDriverArriveTime(_cursor.getString(_cursorIndexOfDriverArriveTime));
        _result.setDriverArriveSeat(_cursor.getString(_cursorIndexOfDriverArriveSeat));
        _result.setAbandoningTime(_cursor.getString(_cursorIndexOfAbandoningTime));
        _result.setAbandoningSeat(_cursor.getString(_cursorIndexOfAbandoningSeat));
        _result.setPaymentTime(_cursor.getString(_cursorIndexOfPaymentTime));
        _result.setReceivingTime(_cursor.getString(_cursorIndexOfReceivingTime));
        _result.setPassengerUpTime(_cursor.getString(_cursorIndexOfPassengerUpTime));
        _result.setPassengerDowTime(_cursor.getString(_cursorIndexOfPassengerDowTime));
        _result.setDriverCollectionTime(_cursor.getString(_cursorIndexOfDriverCollectionTime));
        _result.setAccomplishTime(_cursor.getString(_cursorIndexOfAccomplishTime));
        // platformClosTime is the last of the 62 columns, so the bean is fully populated at this
        // point.
        _result.setPlatformClosTime(_cursor.getString(_cursorIndexOfPlatformClosTime));
      } else {
        // When no row matches, callers receive null, not an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether the row was read or an exception was
      // thrown. The query object is not used again after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose orderId column equals the given number, largest id first. `OrderId` in
  // the SQL refers to the orderId column, because SQLite identifiers are case-insensitive.
  @Override
  public List<OrderBean> queryByIds(final long orderId) {
    // Sorting by id descending puts the row with the highest id at index 0 of the returned list.
    final String _sql = "select * from OrderBean where `OrderId` =? order by `id` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfExpectedBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedBoardingTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStartSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startSeat");
      final int _cursorIndexOfStartName = CursorUtil.getColumnIndexOrThrow(_cursor, "startName");
      final int _cursorIndexOfEndSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endSeat");
      final int _cursorIndexOfEndName = CursorUtil.getColumnIndexOrThrow(_cursor, "endName");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfWechatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUser");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfPayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInfo");
      final int _cursorIndexOfCarInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "carInfo");
      final int _cursorIndexOfDDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "dDrive");
      final int _cursorIndexOfDriverGrabList = CursorUtil.getColumnIndexOrThrow(_cursor, "driverGrabList");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCondition");
      final int _cursorIndexOfDriveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveUserId");
      final int _cursorIndexOfBussinessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bussinessNo");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfWxFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWxFixed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "flowType");
      final int _cursorIndexOfGoodsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsAmount");
      final int _cursorIndexOfPayedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payedAmount");
      final int _cursorIndexOfAccountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountAmount");
      final int _cursorIndexOfCommissionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionAmount");
      final int _cursorIndexOfCommissionRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRemarks");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "timePrice");
      final int _cursorIndexOfNowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPrice");
      final int _cursorIndexOfNowPriceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPriceLocal");
      final int _cursorIndexOfRrandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rrandomCode");
      final int _cursorIndexOfPayQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payQrCode");
      final int _cursorIndexOfFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFixed");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeter");
      final int _cursorIndexOfAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "isHand");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSchedulId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulId");
      final int _cursorIndexOfAppointTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointTime");
      final int _cursorIndexOfOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAmount");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payStatus");
      final int _cursorIndexOfDriverOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutTime");
      final int _cursorIndexOfDriverOutSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutSeat");
      final int _cursorIndexOfDriverArriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveTime");
      final int _cursorIndexOfDriverArriveSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveSeat");
      final int _cursorIndexOfAbandoningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningTime");
      final int _cursorIndexOfAbandoningSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningSeat");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivingTime");
      final int _cursorIndexOfPassengerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerUpTime");
      final int _cursorIndexOfPassengerDowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerDowTime");
      final int _cursorIndexOfDriverCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCollectionTime");
      final int _cursorIndexOfAccomplishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accomplishTime");
      final int _cursorIndexOfPlatformClosTime = CursorUtil.getColumnIndexOrThrow(_cursor, "platformClosTime");
      // The list is presized to the cursor's row count. A result with no rows returns this empty
      // list rather than null.
      final List<OrderBean> _result = new ArrayList<OrderBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last one.
      while(_cursor.moveToNext()) {
        final OrderBean _item;
        _item = new OrderBean();
        _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        // Each row is decoded with the same per-column rules as queryById. A change to one mapping
        // must therefore be repeated in all five read methods.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setExpectedBoardingTime(_cursor.getString(_cursorIndexOfExpectedBoardingTime));
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        _item.setStartSeat(_cursor.getString(_cursorIndexOfStartSeat));
        _item.setStartName(_cursor.getString(_cursorIndexOfStartName));
        _item.setEndSeat(_cursor.getString(_cursorIndexOfEndSeat));
        _item.setEndName(_cursor.getString(_cursorIndexOfEndName));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWechatUser);
        _item.setWechatUser(__wxUserBeanConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserInfo);
        _item.setUserInfo(__userInfoBeanConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPayInfo);
        _item.setPayInfo(__payInfoBeanConverter.stringToObject(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCarInfo);
        _item.setCarInfo(__carInfoBeanConverter.stringToObject(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDDrive);
        _item.setDDrive(__driverInfoBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDriverGrabList);
        _item.setDriverGrabList(__driverGrabListConverter.stringToObject(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSpecialCondition);
        _item.setSpecialCondition(__specialConditionBeanConverter.stringToObject(_tmp_6));
        final Long _tmpDriveUserId;
        if (_cursor.isNull(_cursorIndexOfDriveUserId)) {
          _tmpDriveUserId = null;
        } else {
          _tmpDriveUserId = _cursor.getLong(_cursorIndexOfDriveUserId);
        }
        _item.setDriveUserId(_tmpDriveUserId);
        _item.setBussinessNo(_cursor.getString(_cursorIndexOfBussinessNo));
        final Integer _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final Boolean _tmpWxFixed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWxFixed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfWxFixed);
        }
        if (_tmp_7 == null) {
          _tmpWxFixed = null;
        } else {
          _tmpWxFixed = _tmp_7 != 0;
        }
        _item.setWxFixed(_tmpWxFixed);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpPayType;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPayType = null;
        } else {
          _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
        }
        _item.setPayType(_tmpPayType);
        final Integer _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
        }
        _item.setPaymentMethod(_tmpPaymentMethod);
        final Integer _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        }
        _item.setOrderStatus(_tmpOrderStatus);
        final Integer _tmpFlowType;
        if (_cursor.isNull(_cursorIndexOfFlowType)) {
          _tmpFlowType = null;
        } else {
          _tmpFlowType = _cursor.getInt(_cursorIndexOfFlowType);
        }
        _item.setFlowType(_tmpFlowType);
        final Double _tmpGoodsAmount;
        if (_cursor.isNull(_cursorIndexOfGoodsAmount)) {
          _tmpGoodsAmount = null;
        } else {
          _tmpGoodsAmount = _cursor.getDouble(_cursorIndexOfGoodsAmount);
        }
        _item.setGoodsAmount(_tmpGoodsAmount);
        final Double _tmpPayedAmount;
        if (_cursor.isNull(_cursorIndexOfPayedAmount)) {
          _tmpPayedAmount = null;
        } else {
          _tmpPayedAmount = _cursor.getDouble(_cursorIndexOfPayedAmount);
        }
        _item.setPayedAmount(_tmpPayedAmount);
        final Double _tmpAccountAmount;
        if (_cursor.isNull(_cursorIndexOfAccountAmount)) {
          _tmpAccountAmount = null;
        } else {
          _tmpAccountAmount = _cursor.getDouble(_cursorIndexOfAccountAmount);
        }
        _item.setAccountAmount(_tmpAccountAmount);
        final Double _tmpCommissionAmount;
        if (_cursor.isNull(_cursorIndexOfCommissionAmount)) {
          _tmpCommissionAmount = null;
        } else {
          _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        }
        _item.setCommissionAmount(_tmpCommissionAmount);
        _item.setCommissionRemarks(_cursor.getString(_cursorIndexOfCommissionRemarks));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        _item.setConfig(__configBeanConverter.stringToObject(_tmp_8));
        _item.setMileage(_cursor.getDouble(_cursorIndexOfMileage));
        final Integer _tmpTimePrice;
        if (_cursor.isNull(_cursorIndexOfTimePrice)) {
          _tmpTimePrice = null;
        } else {
          _tmpTimePrice = _cursor.getInt(_cursorIndexOfTimePrice);
        }
        _item.setTimePrice(_tmpTimePrice);
        _item.setNowPrice(_cursor.getDouble(_cursorIndexOfNowPrice));
        _item.setNowPriceLocal(_cursor.getDouble(_cursorIndexOfNowPriceLocal));
        _item.setRrandomCode(_cursor.getString(_cursorIndexOfRrandomCode));
        _item.setPayQrCode(_cursor.getString(_cursorIndexOfPayQrCode));
        final Boolean _tmpFixed;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFixed)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFixed);
        }
        if (_tmp_9 == null) {
          _tmpFixed = null;
        } else {
          _tmpFixed = _tmp_9 != 0;
        }
        _item.setFixed(_tmpFixed);
        final Boolean _tmpMeter;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMeter)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfMeter);
        }
        if (_tmp_10 == null) {
          _tmpMeter = null;
        } else {
          _tmpMeter = _tmp_10 != 0;
        }
        _item.setMeter(_tmpMeter);
        final Boolean _tmpAutomatic;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutomatic)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAutomatic);
        }
        if (_tmp_11 == null) {
          _tmpAutomatic = null;
        } else {
          _tmpAutomatic = _tmp_11 != 0;
        }
        _item.setAutomatic(_tmpAutomatic);
        final Boolean _tmpHand;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfHand);
        }
        if (_tmp_12 == null) {
          _tmpHand = null;
        } else {
          _tmpHand = _tmp_12 != 0;
        }
        _item.setHand(_tmpHand);
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        final Long _tmpSchedulId;
        if (_cursor.isNull(_cursorIndexOfSchedulId)) {
          _tmpSchedulId = null;
        } else {
          _tmpSchedulId = _cursor.getLong(_cursorIndexOfSchedulId);
        }
        _item.setSchedulId(_tmpSchedulId);
        _item.setAppointTime(_cursor.getString(_cursorIndexOfAppointTime));
        final Double _tmpOrderAmount;
        if (_cursor.isNull(_cursorIndexOfOrderAmount)) {
          _tmpOrderAmount = null;
        } else {
          _tmpOrderAmount = _cursor.getDouble(_cursorIndexOfOrderAmount);
        }
        _item.setOrderAmount(_tmpOrderAmount);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _item.setPayStatus(_tmpPayStatus);
        _item.setDriverOutTime(_cursor.getString(_cursorIndexOfDriverOutTime));
        _item.setDriverOutSeat(_cursor.getString(_cursorIndexOfDriverOutSeat));
        _item.setDriverArriveTime(_cursor.getString(_cursorIndexOfDriverArriveTime));
        _item.setDriverArriveSeat(_cursor.getString(_cursorIndexOfDriverArriveSeat));
        _item.setAbandoningTime(_cursor.getString(_cursorIndexOfAbandoningTime));
        _item.setAbandoningSeat(_cursor.getString(_cursorIndexOfAbandoningSeat));
        _item.setPaymentTime(_cursor.getString(_cursorIndexOfPaymentTime));
        _item.setReceivingTime(_cursor.getString(_cursorIndexOfReceivingTime));
        _item.setPassengerUpTime(_cursor.getString(_cursorIndexOfPassengerUpTime));
        _item.setPassengerDowTime(_cursor.getString(_cursorIndexOfPassengerDowTime));
        _item.setDriverCollectionTime(_cursor.getString(_cursorIndexOfDriverCollectionTime));
        _item.setAccomplishTime(_cursor.getString(_cursorIndexOfAccomplishTime));
        _item.setPlatformClosTime(_cursor.getString(_cursorIndexOfPlatformClosTime));
        // The bean is added only after all 62 setters have run.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row in the table, largest id first, with no filter.
  @Override
  public List<OrderBean> queryAll() {
    final String _sql = "select * from OrderBean order by `id` desc";
    // The query has no placeholders, so the pooled query is acquired with zero bind slots and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfExpectedBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedBoardingTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStartSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startSeat");
      final int _cursorIndexOfStartName = CursorUtil.getColumnIndexOrThrow(_cursor, "startName");
      final int _cursorIndexOfEndSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endSeat");
      final int _cursorIndexOfEndName = CursorUtil.getColumnIndexOrThrow(_cursor, "endName");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfWechatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUser");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfPayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInfo");
      final int _cursorIndexOfCarInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "carInfo");
      final int _cursorIndexOfDDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "dDrive");
      final int _cursorIndexOfDriverGrabList = CursorUtil.getColumnIndexOrThrow(_cursor, "driverGrabList");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCondition");
      final int _cursorIndexOfDriveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveUserId");
      final int _cursorIndexOfBussinessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bussinessNo");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfWxFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWxFixed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "flowType");
      final int _cursorIndexOfGoodsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsAmount");
      final int _cursorIndexOfPayedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payedAmount");
      final int _cursorIndexOfAccountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountAmount");
      final int _cursorIndexOfCommissionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionAmount");
      final int _cursorIndexOfCommissionRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRemarks");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "timePrice");
      final int _cursorIndexOfNowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPrice");
      final int _cursorIndexOfNowPriceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPriceLocal");
      final int _cursorIndexOfRrandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rrandomCode");
      final int _cursorIndexOfPayQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payQrCode");
      final int _cursorIndexOfFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFixed");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeter");
      final int _cursorIndexOfAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "isHand");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSchedulId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulId");
      final int _cursorIndexOfAppointTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointTime");
      final int _cursorIndexOfOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAmount");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payStatus");
      final int _cursorIndexOfDriverOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutTime");
      final int _cursorIndexOfDriverOutSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutSeat");
      final int _cursorIndexOfDriverArriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveTime");
      final int _cursorIndexOfDriverArriveSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveSeat");
      final int _cursorIndexOfAbandoningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningTime");
      final int _cursorIndexOfAbandoningSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningSeat");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivingTime");
      final int _cursorIndexOfPassengerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerUpTime");
      final int _cursorIndexOfPassengerDowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerDowTime");
      final int _cursorIndexOfDriverCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCollectionTime");
      final int _cursorIndexOfAccomplishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accomplishTime");
      final int _cursorIndexOfPlatformClosTime = CursorUtil.getColumnIndexOrThrow(_cursor, "platformClosTime");
      // An empty table gives an empty list. Otherwise, there is one new bean per row, in the
      // id-descending order of the SQL.
      final List<OrderBean> _result = new ArrayList<OrderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderBean _item;
        _item = new OrderBean();
        _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setExpectedBoardingTime(_cursor.getString(_cursorIndexOfExpectedBoardingTime));
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        _item.setStartSeat(_cursor.getString(_cursorIndexOfStartSeat));
        _item.setStartName(_cursor.getString(_cursorIndexOfStartName));
        _item.setEndSeat(_cursor.getString(_cursorIndexOfEndSeat));
        _item.setEndName(_cursor.getString(_cursorIndexOfEndName));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWechatUser);
        // Converter text is parsed once per row, so a result of n rows calls each of the eight
        // stringToObject methods n times.
        _item.setWechatUser(__wxUserBeanConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserInfo);
        _item.setUserInfo(__userInfoBeanConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPayInfo);
        _item.setPayInfo(__payInfoBeanConverter.stringToObject(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCarInfo);
        _item.setCarInfo(__carInfoBeanConverter.stringToObject(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDDrive);
        _item.setDDrive(__driverInfoBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDriverGrabList);
        _item.setDriverGrabList(__driverGrabListConverter.stringToObject(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSpecialCondition);
        _item.setSpecialCondition(__specialConditionBeanConverter.stringToObject(_tmp_6));
        final Long _tmpDriveUserId;
        if (_cursor.isNull(_cursorIndexOfDriveUserId)) {
          _tmpDriveUserId = null;
        } else {
          _tmpDriveUserId = _cursor.getLong(_cursorIndexOfDriveUserId);
        }
        _item.setDriveUserId(_tmpDriveUserId);
        _item.setBussinessNo(_cursor.getString(_cursorIndexOfBussinessNo));
        final Integer _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final Boolean _tmpWxFixed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWxFixed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfWxFixed);
        }
        if (_tmp_7 == null) {
          _tmpWxFixed = null;
        } else {
          _tmpWxFixed = _tmp_7 != 0;
        }
        _item.setWxFixed(_tmpWxFixed);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpPayType;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPayType = null;
        } else {
          _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
        }
        _item.setPayType(_tmpPayType);
        final Integer _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
        }
        // paymentMethod was written with bindLong and is read here with getInt, so only values
        // within int range come back unchanged.
        _item.setPaymentMethod(_tmpPaymentMethod);
        final Integer _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        }
        _item.setOrderStatus(_tmpOrderStatus);
        final Integer _tmpFlowType;
        if (_cursor.isNull(_cursorIndexOfFlowType)) {
          _tmpFlowType = null;
        } else {
          _tmpFlowType = _cursor.getInt(_cursorIndexOfFlowType);
        }
        _item.setFlowType(_tmpFlowType);
        final Double _tmpGoodsAmount;
        if (_cursor.isNull(_cursorIndexOfGoodsAmount)) {
          _tmpGoodsAmount = null;
        } else {
          _tmpGoodsAmount = _cursor.getDouble(_cursorIndexOfGoodsAmount);
        }
        _item.setGoodsAmount(_tmpGoodsAmount);
        final Double _tmpPayedAmount;
        if (_cursor.isNull(_cursorIndexOfPayedAmount)) {
          _tmpPayedAmount = null;
        } else {
          _tmpPayedAmount = _cursor.getDouble(_cursorIndexOfPayedAmount);
        }
        _item.setPayedAmount(_tmpPayedAmount);
        final Double _tmpAccountAmount;
        if (_cursor.isNull(_cursorIndexOfAccountAmount)) {
          _tmpAccountAmount = null;
        } else {
          _tmpAccountAmount = _cursor.getDouble(_cursorIndexOfAccountAmount);
        }
        _item.setAccountAmount(_tmpAccountAmount);
        final Double _tmpCommissionAmount;
        if (_cursor.isNull(_cursorIndexOfCommissionAmount)) {
          _tmpCommissionAmount = null;
        } else {
          _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        }
        _item.setCommissionAmount(_tmpCommissionAmount);
        _item.setCommissionRemarks(_cursor.getString(_cursorIndexOfCommissionRemarks));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        _item.setConfig(__configBeanConverter.stringToObject(_tmp_8));
        // A mileage set through updateMileage appears here with the value that method bound.
        _item.setMileage(_cursor.getDouble(_cursorIndexOfMileage));
        final Integer _tmpTimePrice;
        if (_cursor.isNull(_cursorIndexOfTimePrice)) {
          _tmpTimePrice = null;
        } else {
          _tmpTimePrice = _cursor.getInt(_cursorIndexOfTimePrice);
        }
        _item.setTimePrice(_tmpTimePrice);
        _item.setNowPrice(_cursor.getDouble(_cursorIndexOfNowPrice));
        _item.setNowPriceLocal(_cursor.getDouble(_cursorIndexOfNowPriceLocal));
        _item.setRrandomCode(_cursor.getString(_cursorIndexOfRrandomCode));
        _item.setPayQrCode(_cursor.getString(_cursorIndexOfPayQrCode));
        final Boolean _tmpFixed;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFixed)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFixed);
        }
        if (_tmp_9 == null) {
          _tmpFixed = null;
        } else {
          _tmpFixed = _tmp_9 != 0;
        }
        _item.setFixed(_tmpFixed);
        final Boolean _tmpMeter;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMeter)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfMeter);
        }
        if (_tmp_10 == null) {
          _tmpMeter = null;
        } else {
          _tmpMeter = _tmp_10 != 0;
        }
        _item.setMeter(_tmpMeter);
        final Boolean _tmpAutomatic;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutomatic)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAutomatic);
        }
        if (_tmp_11 == null) {
          _tmpAutomatic = null;
        } else {
          _tmpAutomatic = _tmp_11 != 0;
        }
        _item.setAutomatic(_tmpAutomatic);
        final Boolean _tmpHand;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfHand);
        }
        if (_tmp_12 == null) {
          _tmpHand = null;
        } else {
          _tmpHand = _tmp_12 != 0;
        }
        _item.setHand(_tmpHand);
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        final Long _tmpSchedulId;
        if (_cursor.isNull(_cursorIndexOfSchedulId)) {
          _tmpSchedulId = null;
        } else {
          _tmpSchedulId = _cursor.getLong(_cursorIndexOfSchedulId);
        }
        _item.setSchedulId(_tmpSchedulId);
        _item.setAppointTime(_cursor.getString(_cursorIndexOfAppointTime));
        final Double _tmpOrderAmount;
        if (_cursor.isNull(_cursorIndexOfOrderAmount)) {
          _tmpOrderAmount = null;
        } else {
          _tmpOrderAmount = _cursor.getDouble(_cursorIndexOfOrderAmount);
        }
        _item.setOrderAmount(_tmpOrderAmount);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _item.setPayStatus(_tmpPayStatus);
        _item.setDriverOutTime(_cursor.getString(_cursorIndexOfDriverOutTime));
        _item.setDriverOutSeat(_cursor.getString(_cursorIndexOfDriverOutSeat));
        _item.setDriverArriveTime(_cursor.getString(_cursorIndexOfDriverArriveTime));
        _item.setDriverArriveSeat(_cursor.getString(_cursorIndexOfDriverArriveSeat));
        _item.setAbandoningTime(_cursor.getString(_cursorIndexOfAbandoningTime));
        _item.setAbandoningSeat(_cursor.getString(_cursorIndexOfAbandoningSeat));
        _item.setPaymentTime(_cursor.getString(_cursorIndexOfPaymentTime));
        _item.setReceivingTime(_cursor.getString(_cursorIndexOfReceivingTime));
        _item.setPassengerUpTime(_cursor.getString(_cursorIndexOfPassengerUpTime));
        _item.setPassengerDowTime(_cursor.getString(_cursorIndexOfPassengerDowTime));
        _item.setDriverCollectionTime(_cursor.getString(_cursorIndexOfDriverCollectionTime));
        _item.setAccomplishTime(_cursor.getString(_cursorIndexOfAccomplishTime));
        _item.setPlatformClosTime(_cursor.getString(_cursorIndexOfPlatformClosTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose orderType equals the given string, ordered by createTime descending.
  @Override
  public List<OrderBean> queryByType(final String type) {
    // createTime is text, so descending order is character order: '0110' comes before '0105', and
    // '95' comes before '100'.
    final String _sql = "select * from OrderBean where `orderType` =? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and `orderType = NULL` is never true, so the result is an empty
    // list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfExpectedBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedBoardingTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStartSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startSeat");
      final int _cursorIndexOfStartName = CursorUtil.getColumnIndexOrThrow(_cursor, "startName");
      final int _cursorIndexOfEndSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endSeat");
      final int _cursorIndexOfEndName = CursorUtil.getColumnIndexOrThrow(_cursor, "endName");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfWechatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUser");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfPayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInfo");
      final int _cursorIndexOfCarInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "carInfo");
      final int _cursorIndexOfDDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "dDrive");
      final int _cursorIndexOfDriverGrabList = CursorUtil.getColumnIndexOrThrow(_cursor, "driverGrabList");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCondition");
      final int _cursorIndexOfDriveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveUserId");
      final int _cursorIndexOfBussinessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bussinessNo");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfWxFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWxFixed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "flowType");
      final int _cursorIndexOfGoodsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsAmount");
      final int _cursorIndexOfPayedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payedAmount");
      final int _cursorIndexOfAccountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountAmount");
      final int _cursorIndexOfCommissionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionAmount");
      final int _cursorIndexOfCommissionRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRemarks");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "timePrice");
      final int _cursorIndexOfNowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPrice");
      final int _cursorIndexOfNowPriceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPriceLocal");
      final int _cursorIndexOfRrandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rrandomCode");
      final int _cursorIndexOfPayQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payQrCode");
      final int _cursorIndexOfFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFixed");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeter");
      final int _cursorIndexOfAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "isHand");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSchedulId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulId");
      final int _cursorIndexOfAppointTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointTime");
      final int _cursorIndexOfOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAmount");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payStatus");
      final int _cursorIndexOfDriverOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutTime");
      final int _cursorIndexOfDriverOutSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutSeat");
      final int _cursorIndexOfDriverArriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveTime");
      final int _cursorIndexOfDriverArriveSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveSeat");
      final int _cursorIndexOfAbandoningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningTime");
      final int _cursorIndexOfAbandoningSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningSeat");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivingTime");
      final int _cursorIndexOfPassengerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerUpTime");
      final int _cursorIndexOfPassengerDowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerDowTime");
      final int _cursorIndexOfDriverCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCollectionTime");
      final int _cursorIndexOfAccomplishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accomplishTime");
      final int _cursorIndexOfPlatformClosTime = CursorUtil.getColumnIndexOrThrow(_cursor, "platformClosTime");
      // If no row has that type, the empty presized list is returned.
      final List<OrderBean> _result = new ArrayList<OrderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderBean _item;
        _item = new OrderBean();
        _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setExpectedBoardingTime(_cursor.getString(_cursorIndexOfExpectedBoardingTime));
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        _item.setStartSeat(_cursor.getString(_cursorIndexOfStartSeat));
        _item.setStartName(_cursor.getString(_cursorIndexOfStartName));
        _item.setEndSeat(_cursor.getString(_cursorIndexOfEndSeat));
        _item.setEndName(_cursor.getString(_cursorIndexOfEndName));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWechatUser);
        _item.setWechatUser(__wxUserBeanConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserInfo);
        _item.setUserInfo(__userInfoBeanConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPayInfo);
        _item.setPayInfo(__payInfoBeanConverter.stringToObject(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCarInfo);
        _item.setCarInfo(__carInfoBeanConverter.stringToObject(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDDrive);
        _item.setDDrive(__driverInfoBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDriverGrabList);
        _item.setDriverGrabList(__driverGrabListConverter.stringToObject(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSpecialCondition);
        _item.setSpecialCondition(__specialConditionBeanConverter.stringToObject(_tmp_6));
        final Long _tmpDriveUserId;
        if (_cursor.isNull(_cursorIndexOfDriveUserId)) {
          _tmpDriveUserId = null;
        } else {
          _tmpDriveUserId = _cursor.getLong(_cursorIndexOfDriveUserId);
        }
        _item.setDriveUserId(_tmpDriveUserId);
        _item.setBussinessNo(_cursor.getString(_cursorIndexOfBussinessNo));
        final Integer _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final Boolean _tmpWxFixed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWxFixed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfWxFixed);
        }
        if (_tmp_7 == null) {
          _tmpWxFixed = null;
        } else {
          _tmpWxFixed = _tmp_7 != 0;
        }
        _item.setWxFixed(_tmpWxFixed);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpPayType;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPayType = null;
        } else {
          _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
        }
        _item.setPayType(_tmpPayType);
        final Integer _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
        }
        _item.setPaymentMethod(_tmpPaymentMethod);
        final Integer _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        }
        _item.setOrderStatus(_tmpOrderStatus);
        final Integer _tmpFlowType;
        if (_cursor.isNull(_cursorIndexOfFlowType)) {
          _tmpFlowType = null;
        } else {
          _tmpFlowType = _cursor.getInt(_cursorIndexOfFlowType);
        }
        _item.setFlowType(_tmpFlowType);
        final Double _tmpGoodsAmount;
        if (_cursor.isNull(_cursorIndexOfGoodsAmount)) {
          _tmpGoodsAmount = null;
        } else {
          _tmpGoodsAmount = _cursor.getDouble(_cursorIndexOfGoodsAmount);
        }
        _item.setGoodsAmount(_tmpGoodsAmount);
        final Double _tmpPayedAmount;
        if (_cursor.isNull(_cursorIndexOfPayedAmount)) {
          _tmpPayedAmount = null;
        } else {
          _tmpPayedAmount = _cursor.getDouble(_cursorIndexOfPayedAmount);
        }
        _item.setPayedAmount(_tmpPayedAmount);
        final Double _tmpAccountAmount;
        if (_cursor.isNull(_cursorIndexOfAccountAmount)) {
          _tmpAccountAmount = null;
        } else {
          _tmpAccountAmount = _cursor.getDouble(_cursorIndexOfAccountAmount);
        }
        _item.setAccountAmount(_tmpAccountAmount);
        final Double _tmpCommissionAmount;
        if (_cursor.isNull(_cursorIndexOfCommissionAmount)) {
          _tmpCommissionAmount = null;
        } else {
          _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        }
        _item.setCommissionAmount(_tmpCommissionAmount);
        _item.setCommissionRemarks(_cursor.getString(_cursorIndexOfCommissionRemarks));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        _item.setConfig(__configBeanConverter.stringToObject(_tmp_8));
        _item.setMileage(_cursor.getDouble(_cursorIndexOfMileage));
        final Integer _tmpTimePrice;
        if (_cursor.isNull(_cursorIndexOfTimePrice)) {
          _tmpTimePrice = null;
        } else {
          _tmpTimePrice = _cursor.getInt(_cursorIndexOfTimePrice);
        }
        _item.setTimePrice(_tmpTimePrice);
        _item.setNowPrice(_cursor.getDouble(_cursorIndexOfNowPrice));
        _item.setNowPriceLocal(_cursor.getDouble(_cursorIndexOfNowPriceLocal));
        _item.setRrandomCode(_cursor.getString(_cursorIndexOfRrandomCode));
        _item.setPayQrCode(_cursor.getString(_cursorIndexOfPayQrCode));
        final Boolean _tmpFixed;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFixed)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFixed);
        }
        if (_tmp_9 == null) {
          _tmpFixed = null;
        } else {
          _tmpFixed = _tmp_9 != 0;
        }
        _item.setFixed(_tmpFixed);
        final Boolean _tmpMeter;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMeter)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfMeter);
        }
        if (_tmp_10 == null) {
          _tmpMeter = null;
        } else {
          _tmpMeter = _tmp_10 != 0;
        }
        _item.setMeter(_tmpMeter);
        final Boolean _tmpAutomatic;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutomatic)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAutomatic);
        }
        if (_tmp_11 == null) {
          _tmpAutomatic = null;
        } else {
          _tmpAutomatic = _tmp_11 != 0;
        }
        _item.setAutomatic(_tmpAutomatic);
        final Boolean _tmpHand;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfHand);
        }
        if (_tmp_12 == null) {
          _tmpHand = null;
        } else {
          _tmpHand = _tmp_12 != 0;
        }
        _item.setHand(_tmpHand);
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        final Long _tmpSchedulId;
        if (_cursor.isNull(_cursorIndexOfSchedulId)) {
          _tmpSchedulId = null;
        } else {
          _tmpSchedulId = _cursor.getLong(_cursorIndexOfSchedulId);
        }
        _item.setSchedulId(_tmpSchedulId);
        _item.setAppointTime(_cursor.getString(_cursorIndexOfAppointTime));
        final Double _tmpOrderAmount;
        if (_cursor.isNull(_cursorIndexOfOrderAmount)) {
          _tmpOrderAmount = null;
        } else {
          _tmpOrderAmount = _cursor.getDouble(_cursorIndexOfOrderAmount);
        }
        _item.setOrderAmount(_tmpOrderAmount);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _item.setPayStatus(_tmpPayStatus);
        _item.setDriverOutTime(_cursor.getString(_cursorIndexOfDriverOutTime));
        _item.setDriverOutSeat(_cursor.getString(_cursorIndexOfDriverOutSeat));
        _item.setDriverArriveTime(_cursor.getString(_cursorIndexOfDriverArriveTime));
        _item.setDriverArriveSeat(_cursor.getString(_cursorIndexOfDriverArriveSeat));
        _item.setAbandoningTime(_cursor.getString(_cursorIndexOfAbandoningTime));
        _item.setAbandoningSeat(_cursor.getString(_cursorIndexOfAbandoningSeat));
        _item.setPaymentTime(_cursor.getString(_cursorIndexOfPaymentTime));
        _item.setReceivingTime(_cursor.getString(_cursorIndexOfReceivingTime));
        _item.setPassengerUpTime(_cursor.getString(_cursorIndexOfPassengerUpTime));
        _item.setPassengerDowTime(_cursor.getString(_cursorIndexOfPassengerDowTime));
        _item.setDriverCollectionTime(_cursor.getString(_cursorIndexOfDriverCollectionTime));
        _item.setAccomplishTime(_cursor.getString(_cursorIndexOfAccomplishTime));
        _item.setPlatformClosTime(_cursor.getString(_cursorIndexOfPlatformClosTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows with the given orderStatus, ordered by createTime text descending.
  // updateOrderStatus is the narrow writer for this same column.
  @Override
  public List<OrderBean> queryByOrderStatus(final int status) {
    final String _sql = "select * from OrderBean where `orderStatus` =? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // status is widened to long and bound at the query's only placeholder.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfExpectedBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedBoardingTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfStartSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "startSeat");
      final int _cursorIndexOfStartName = CursorUtil.getColumnIndexOrThrow(_cursor, "startName");
      final int _cursorIndexOfEndSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "endSeat");
      final int _cursorIndexOfEndName = CursorUtil.getColumnIndexOrThrow(_cursor, "endName");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfWechatUser = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUser");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
      final int _cursorIndexOfPayInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "payInfo");
      final int _cursorIndexOfCarInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "carInfo");
      final int _cursorIndexOfDDrive = CursorUtil.getColumnIndexOrThrow(_cursor, "dDrive");
      final int _cursorIndexOfDriverGrabList = CursorUtil.getColumnIndexOrThrow(_cursor, "driverGrabList");
      final int _cursorIndexOfSpecialCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCondition");
      final int _cursorIndexOfDriveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveUserId");
      final int _cursorIndexOfBussinessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bussinessNo");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfWxFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWxFixed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "flowType");
      final int _cursorIndexOfGoodsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsAmount");
      final int _cursorIndexOfPayedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payedAmount");
      final int _cursorIndexOfAccountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountAmount");
      final int _cursorIndexOfCommissionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionAmount");
      final int _cursorIndexOfCommissionRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRemarks");
      final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfTimePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "timePrice");
      final int _cursorIndexOfNowPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPrice");
      final int _cursorIndexOfNowPriceLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nowPriceLocal");
      final int _cursorIndexOfRrandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rrandomCode");
      final int _cursorIndexOfPayQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payQrCode");
      final int _cursorIndexOfFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFixed");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "isMeter");
      final int _cursorIndexOfAutomatic = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomatic");
      final int _cursorIndexOfHand = CursorUtil.getColumnIndexOrThrow(_cursor, "isHand");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfSchedulId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulId");
      final int _cursorIndexOfAppointTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointTime");
      final int _cursorIndexOfOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "orderAmount");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payStatus");
      final int _cursorIndexOfDriverOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutTime");
      final int _cursorIndexOfDriverOutSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverOutSeat");
      final int _cursorIndexOfDriverArriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveTime");
      final int _cursorIndexOfDriverArriveSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "driverArriveSeat");
      final int _cursorIndexOfAbandoningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningTime");
      final int _cursorIndexOfAbandoningSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoningSeat");
      final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
      final int _cursorIndexOfReceivingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivingTime");
      final int _cursorIndexOfPassengerUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerUpTime");
      final int _cursorIndexOfPassengerDowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerDowTime");
      final int _cursorIndexOfDriverCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driverCollectionTime");
      final int _cursorIndexOfAccomplishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accomplishTime");
      final int _cursorIndexOfPlatformClosTime = CursorUtil.getColumnIndexOrThrow(_cursor, "platformClosTime");
      final List<OrderBean> _result = new ArrayList<OrderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderBean _item;
        _item = new OrderBean();
        _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setExpectedBoardingTime(_cursor.getString(_cursorIndexOfExpectedBoardingTime));
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        _item.setStartSeat(_cursor.getString(_cursorIndexOfStartSeat));
        _item.setStartName(_cursor.getString(_cursorIndexOfStartName));
        _item.setEndSeat(_cursor.getString(_cursorIndexOfEndSeat));
        _item.setEndName(_cursor.getString(_cursorIndexOfEndName));
        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWechatUser);
        _item.setWechatUser(__wxUserBeanConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserInfo);
        _item.setUserInfo(__userInfoBeanConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPayInfo);
        _item.setPayInfo(__payInfoBeanConverter.stringToObject(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCarInfo);
        _item.setCarInfo(__carInfoBeanConverter.stringToObject(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDDrive);
        _item.setDDrive(__driverInfoBeanConverter.stringToObject(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDriverGrabList);
        _item.setDriverGrabList(__driverGrabListConverter.stringToObject(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfSpecialCondition);
        _item.setSpecialCondition(__specialConditionBeanConverter.stringToObject(_tmp_6));
        final Long _tmpDriveUserId;
        if (_cursor.isNull(_cursorIndexOfDriveUserId)) {
          _tmpDriveUserId = null;
        } else {
          _tmpDriveUserId = _cursor.getLong(_cursorIndexOfDriveUserId);
        }
        _item.setDriveUserId(_tmpDriveUserId);
        _item.setBussinessNo(_cursor.getString(_cursorIndexOfBussinessNo));
        final Integer _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final Boolean _tmpWxFixed;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfWxFixed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfWxFixed);
        }
        if (_tmp_7 == null) {
          _tmpWxFixed = null;
        } else {
          _tmpWxFixed = _tmp_7 != 0;
        }
        _item.setWxFixed(_tmpWxFixed);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpPayType;
        if (_cursor.isNull(_cursorIndexOfPayType)) {
          _tmpPayType = null;
        } else {
          _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
        }
        _item.setPayType(_tmpPayType);
        final Integer _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
        }
        _item.setPaymentMethod(_tmpPaymentMethod);
        final Integer _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
        }
        // The orderStatus value read back equals the requested status for every row this query
        // returns, because it matched the filter.
        _item.setOrderStatus(_tmpOrderStatus);
        final Integer _tmpFlowType;
        if (_cursor.isNull(_cursorIndexOfFlowType)) {
          _tmpFlowType = null;
        } else {
          _tmpFlowType = _cursor.getInt(_cursorIndexOfFlowType);
        }
        _item.setFlowType(_tmpFlowType);
        final Double _tmpGoodsAmount;
        if (_cursor.isNull(_cursorIndexOfGoodsAmount)) {
          _tmpGoodsAmount = null;
        } else {
          _tmpGoodsAmount = _cursor.getDouble(_cursorIndexOfGoodsAmount);
        }
        _item.setGoodsAmount(_tmpGoodsAmount);
        final Double _tmpPayedAmount;
        if (_cursor.isNull(_cursorIndexOfPayedAmount)) {
          _tmpPayedAmount = null;
        } else {
          _tmpPayedAmount = _cursor.getDouble(_cursorIndexOfPayedAmount);
        }
        _item.setPayedAmount(_tmpPayedAmount);
        final Double _tmpAccountAmount;
        if (_cursor.isNull(_cursorIndexOfAccountAmount)) {
          _tmpAccountAmount = null;
        } else {
          _tmpAccountAmount = _cursor.getDouble(_cursorIndexOfAccountAmount);
        }
        _item.setAccountAmount(_tmpAccountAmount);
        final Double _tmpCommissionAmount;
        if (_cursor.isNull(_cursorIndexOfCommissionAmount)) {
          _tmpCommissionAmount = null;
        } else {
          _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        }
        _item.setCommissionAmount(_tmpCommissionAmount);
        _item.setCommissionRemarks(_cursor.getString(_cursorIndexOfCommissionRemarks));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfConfig);
        _item.setConfig(__configBeanConverter.stringToObject(_tmp_8));
        _item.setMileage(_cursor.getDouble(_cursorIndexOfMileage));
        final Integer _tmpTimePrice;
        if (_cursor.isNull(_cursorIndexOfTimePrice)) {
          _tmpTimePrice = null;
        } else {
          _tmpTimePrice = _cursor.getInt(_cursorIndexOfTimePrice);
        }
        _item.setTimePrice(_tmpTimePrice);
        _item.setNowPrice(_cursor.getDouble(_cursorIndexOfNowPrice));
        _item.setNowPriceLocal(_cursor.getDouble(_cursorIndexOfNowPriceLocal));
        _item.setRrandomCode(_cursor.getString(_cursorIndexOfRrandomCode));
        _item.setPayQrCode(_cursor.getString(_cursorIndexOfPayQrCode));
        final Boolean _tmpFixed;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFixed)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFixed);
        }
        if (_tmp_9 == null) {
          _tmpFixed = null;
        } else {
          _tmpFixed = _tmp_9 != 0;
        }
        _item.setFixed(_tmpFixed);
        final Boolean _tmpMeter;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMeter)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfMeter);
        }
        if (_tmp_10 == null) {
          _tmpMeter = null;
        } else {
          _tmpMeter = _tmp_10 != 0;
        }
        _item.setMeter(_tmpMeter);
        final Boolean _tmpAutomatic;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfAutomatic)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfAutomatic);
        }
        if (_tmp_11 == null) {
          _tmpAutomatic = null;
        } else {
          _tmpAutomatic = _tmp_11 != 0;
        }
        _item.setAutomatic(_tmpAutomatic);
        final Boolean _tmpHand;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfHand)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfHand);
        }
        if (_tmp_12 == null) {
          _tmpHand = null;
        } else {
          _tmpHand = _tmp_12 != 0;
        }
        _item.setHand(_tmpHand);
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        final Long _tmpSchedulId;
        if (_cursor.isNull(_cursorIndexOfSchedulId)) {
          _tmpSchedulId = null;
        } else {
          _tmpSchedulId = _cursor.getLong(_cursorIndexOfSchedulId);
        }
        _item.setSchedulId(_tmpSchedulId);
        _item.setAppointTime(_cursor.getString(_cursorIndexOfAppointTime));
        final Double _tmpOrderAmount;
        if (_cursor.isNull(_cursorIndexOfOrderAmount)) {
          _tmpOrderAmount = null;
        } else {
          _tmpOrderAmount = _cursor.getDouble(_cursorIndexOfOrderAmount);
        }
        _item.setOrderAmount(_tmpOrderAmount);
        final Integer _tmpPayStatus;
        if (_cursor.isNull(_cursorIndexOfPayStatus)) {
          _tmpPayStatus = null;
        } else {
          _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        }
        _item.setPayStatus(_tmpPayStatus);
        _item.setDriverOutTime(_cursor.getString(_cursorIndexOfDriverOutTime));
        _item.setDriverOutSeat(_cursor.getString(_cursorIndexOfDriverOutSeat));
        _item.setDriverArriveTime(_cursor.getString(_cursorIndexOfDriverArriveTime));
        _item.setDriverArriveSeat(_cursor.getString(_cursorIndexOfDriverArriveSeat));
        _item.setAbandoningTime(_cursor.getString(_cursorIndexOfAbandoningTime));
        _item.setAbandoningSeat(_cursor.getString(_cursorIndexOfAbandoningSeat));
        _item.setPaymentTime(_cursor.getString(_cursorIndexOfPaymentTime));
        _item.setReceivingTime(_cursor.getString(_cursorIndexOfReceivingTime));
        _item.setPassengerUpTime(_cursor.getString(_cursorIndexOfPassengerUpTime));
        _item.setPassengerDowTime(_cursor.getString(_cursorIndexOfPassengerDowTime));
        _item.setDriverCollectionTime(_cursor.getString(_cursorIndexOfDriverCollectionTime));
        _item.setAccomplishTime(_cursor.getString(_cursorIndexOfAccomplishTime));
        _item.setPlatformClosTime(_cursor.getString(_cursorIndexOfPlatformClosTime));
        _result.add(_item);
      }
      // The returned list keeps the cursor's order, which follows the ORDER BY in the SQL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
