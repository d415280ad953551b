/*
 * Maps UserBean objects to and from rows of the UserBean table through a RoomDatabase. Writes go
 * through three adapters built once in the constructor: an insert that replaces on conflict, a
 * delete matched on phone, and a full-row update matched on phone. Each write method wraps its
 * adapter call in its own transaction, so a thrown exception rolls the write back. Reads take a
 * pooled RoomSQLiteQuery, bind at most one argument at position 1, run it, and copy each cursor
 * row column by column into a new UserBean. Every read closes the cursor and releases the query in
 * a finally block. The database and the three adapters are the only shared state, and all are
 * fixed after construction.
 */
package com.pritenix.passenger.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pritenix.passenger.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract UserInfoBeanDao with synchronous calls: every method runs on the
 * caller's thread and returns only after its statement has finished.
 */
@SuppressWarnings("unchecked")
public final class UserInfoBeanDao_Impl extends UserInfoBeanDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls
   * that insert, insertAll, delete and update wrap around their adapter calls.
   */
  private final RoomDatabase __db;

  /**
   * Adapter holding the INSERT OR REPLACE statement; insert and insertAll share it and differ only
   * in whether one id or an array of ids comes back.
   */
  private final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  /**
   * Adapter whose statement deletes the rows whose phone equals the given bean's phone; only
   * delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<UserBean> __deletionAdapterOfUserBean;

  /**
   * Adapter whose statement rewrites all twenty columns of the row matched by phone; only update
   * uses it.
   */
  private final EntityDeletionOrUpdateAdapter<UserBean> __updateAdapterOfUserBean;

  /**
   * Builds all three adapters up front against the same database; each anonymous adapter supplies
   * its SQL text and a bind method whose parameter positions must stay in step with the
   * placeholders in that SQL.
   */
  public UserInfoBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: bind fills the twenty placeholders in the order the columns are listed,
    // so adding or moving a column means changing the list and every later bind index together.
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary-key
        // constraint removes the old row first, so inserting a bean whose key already exists
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `UserBean` (`id`,`phone`,`passWord`,`name`,`avatar`,`openId`,`isSetPwd`,`loginTime`,`fleeId`,`fleeName`,`platformType`,`appId`,`nickName`,`realName`,`mobile`,`vipGrade`,`enableCouponNum`,`disableCouponNum`,`lastLoginTime`,`tenantId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        // getId returns a primitive long, so there is no null branch; whatever value it yields,
        // including 0, is written as is.
        stmt.bindLong(1, value.getId());
        // Each object-typed getter follows the same rule: null becomes SQL NULL through bindNull,
        // and anything else is bound as text or integer, so nulls survive the round trip through
        // the isNull or getString reads in the query methods.
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getPassWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassWord());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpenId());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; the read side turns any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isSetPwd() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getLoginTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLoginTime());
        }
        if (value.getFleeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFleeId());
        }
        if (value.getFleeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFleeName());
        }
        // platformType, vipGrade, the two coupon counts and tenantId are bound with bindLong, so
        // their boxed values are widened to long; for example, a platformType of 2 is written as
        // 2L.
        if (value.getPlatformType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPlatformType());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNickName());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRealName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMobile());
        }
        if (value.getVipGrade() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVipGrade());
        }
        if (value.getEnableCouponNum() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEnableCouponNum());
        }
        if (value.getDisableCouponNum() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDisableCouponNum());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastLoginTime());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTenantId());
        }
      }
    };
    // Deletion adapter: only the phone is bound, so two beans with the same phone but different
    // other fields delete the same row.
    this.__deletionAdapterOfUserBean = new EntityDeletionOrUpdateAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // A null phone is bound as NULL, and NULL = NULL is never true in SQL, so such a bean
        // deletes nothing and handle returns 0.
        return "DELETE FROM `UserBean` WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        // Same null rule as the insert binding, but here it sets the WHERE value rather than a
        // stored value.
        if (value.getPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhone());
        }
      }
    };
    // Update adapter: it binds twenty new column values and then a twenty-first value for the
    // WHERE clause, so it needs twenty-one bind calls in exactly this order.
    this.__updateAdapterOfUserBean = new EntityDeletionOrUpdateAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement; in update, that
        // exception also skips setTransactionSuccessful, so the surrounding transaction is rolled
        // back.
        return "UPDATE OR ABORT `UserBean` SET `id` = ?,`phone` = ?,`passWord` = ?,`name` = ?,`avatar` = ?,`openId` = ?,`isSetPwd` = ?,`loginTime` = ?,`fleeId` = ?,`fleeName` = ?,`platformType` = ?,`appId` = ?,`nickName` = ?,`realName` = ?,`mobile` = ?,`vipGrade` = ?,`enableCouponNum` = ?,`disableCouponNum` = ?,`lastLoginTime` = ?,`tenantId` = ? WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        // Positions 1 through 20 repeat the insertion binding exactly, so a change to one binding
        // has to be mirrored in the other and in both column lists.
        stmt.bindLong(1, value.getId());
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getPassWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassWord());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpenId());
        }
        final int _tmp;
        _tmp = value.isSetPwd() ? 1 : 0;
        // Same 1-or-0 encoding as the insert path, so an updated row reads back with the same
        // flag.
        stmt.bindLong(7, _tmp);
        if (value.getLoginTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLoginTime());
        }
        if (value.getFleeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFleeId());
        }
        if (value.getFleeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFleeName());
        }
        if (value.getPlatformType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPlatformType());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNickName());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRealName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMobile());
        }
        if (value.getVipGrade() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVipGrade());
        }
        if (value.getEnableCouponNum() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getEnableCouponNum());
        }
        if (value.getDisableCouponNum() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDisableCouponNum());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastLoginTime());
        }
        // tenantId is widened from its boxed Long; null stores NULL, which the queries turn back
        // into a null Long.
        if (value.getTenantId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getTenantId());
        }
        // The WHERE phone comes from the same getter as the SET phone at position 2, so a row's
        // phone can never change through update. For example, a bean with phone "A" runs SET phone
        // = 'A' ... WHERE phone = 'A', and a bean whose phone matches no row updates 0 rows.
        if (value.getPhone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhone());
        }
      }
    };
  }

  /**
   * Inserts one bean and returns the row id reported for the inserted row.
   */
  @Override
  public long insert(final UserBean user) {
    // Room's guard against running this blocking call while a suspending transaction is active; it
    // runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Order matters here: begin, run, mark successful, then end in finally. If insertAndReturnId
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the bean through the adapter's bind method and executes the INSERT
      // OR REPLACE statement.
      long _result = __insertionAdapterOfUserBean.insertAndReturnId(user);
      // Marking success only after the adapter returns is what lets endTransaction commit; without
      // this call, the finally block would roll the insert back even when it succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction sits in finally, so the transaction opened above is closed whether the
      // insert succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every bean from the varargs inside one transaction and returns their row ids; if any
   * insert throws, none of the beans is kept.
   */
  @Override
  public long[] insertAll(final UserBean... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is bound to the same statement in turn and gets the replace-on-conflict
      // behaviour; the array holds one id per bean.
      long[] _result = __insertionAdapterOfUserBean.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose phone equals the user's phone and returns how many rows the statement
   * removed, which is 0 when none matched.
   */
  @Override
  public int delete(final UserBean user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean's phone and executes the delete, returning the number of affected
      // rows.
      final int _total = __deletionAdapterOfUserBean.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row whose phone equals the user's phone and returns the number
   * of rows changed.
   */
  @Override
  public int update(final UserBean user) {
    __db.assertNotSuspendingTransaction();
    // _total gains handle's row count once, so with a single bean it equals that count: 1 when a
    // row has that phone, 0 when none does.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Same commit rule as insert: an abort from the OR ABORT clause throws past
      // setTransactionSuccessful, so nothing is committed.
      _total +=__updateAdapterOfUserBean.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose phone equals the argument, or null when no row matches; if several
   * rows share the phone, only the first row the cursor yields is used.
   */
  @Override
  public UserBean queryByPhone(final String phone) {
    // A null argument is bound as NULL, which equals nothing, so a null phone makes this method
    // return null.
    final String _sql = "select * from UserBean where `phone` =?";
    // Takes a query object from Room's shared pool, sized for one argument; it must be handed back
    // with release() once reading is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Position 1 is the only placeholder in the SQL, and binding happens before the guard and the
    // query run.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    // The guard runs after binding but before execution, so misuse is reported without touching
    // the database.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on the database and returns a cursor positioned before the
    // first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the order in which select * returns columns. A missing column makes
      // getColumnIndexOrThrow throw, and the finally block still closes the cursor and releases
      // the query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfIsSetPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPwd");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfFleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeId");
      final int _cursorIndexOfFleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeName");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfVipGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "vipGrade");
      final int _cursorIndexOfEnableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCouponNum");
      final int _cursorIndexOfDisableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCouponNum");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      // _result is final and assigned in both branches, so the method returns either a fully
      // populated bean or null.
      final UserBean _result;
      // moveToFirst returns false on an empty cursor, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new UserBean();
        final long _tmpId;
        // id is read with getLong and no null check, matching the long that the write side always
        // binds.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPhone;
        // Strings are read straight from getString, which gives null for a NULL column, so a field
        // saved as null comes back null.
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpPassWord;
        _tmpPassWord = _cursor.getString(_cursorIndexOfPassWord);
        _result.setPassWord(_tmpPassWord);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpOpenId;
        _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        _result.setOpenId(_tmpOpenId);
        // isSetPwd is read as an int, and any nonzero value becomes true, mirroring the 1 or 0 the
        // adapters write.
        final boolean _tmpIsSetPwd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSetPwd);
        _tmpIsSetPwd = _tmp != 0;
        _result.setSetPwd(_tmpIsSetPwd);
        final String _tmpLoginTime;
        _tmpLoginTime = _cursor.getString(_cursorIndexOfLoginTime);
        _result.setLoginTime(_tmpLoginTime);
        final String _tmpFleeId;
        _tmpFleeId = _cursor.getString(_cursorIndexOfFleeId);
        _result.setFleeId(_tmpFleeId);
        final String _tmpFleeName;
        _tmpFleeName = _cursor.getString(_cursorIndexOfFleeName);
        _result.setFleeName(_tmpFleeName);
        // Nullable numeric columns are checked with isNull first, so a stored NULL comes back as a
        // null Integer rather than as a number.
        final Integer _tmpPlatformType;
        if (_cursor.isNull(_cursorIndexOfPlatformType)) {
          _tmpPlatformType = null;
        } else {
          _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        }
        _result.setPlatformType(_tmpPlatformType);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        _result.setRealName(_tmpRealName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final Integer _tmpVipGrade;
        if (_cursor.isNull(_cursorIndexOfVipGrade)) {
          _tmpVipGrade = null;
        } else {
          _tmpVipGrade = _cursor.getInt(_cursorIndexOfVipGrade);
        }
        _result.setVipGrade(_tmpVipGrade);
        final Integer _tmpEnableCouponNum;
        if (_cursor.isNull(_cursorIndexOfEnableCouponNum)) {
          _tmpEnableCouponNum = null;
        } else {
          _tmpEnableCouponNum = _cursor.getInt(_cursorIndexOfEnableCouponNum);
        }
        _result.setEnableCouponNum(_tmpEnableCouponNum);
        final Integer _tmpDisableCouponNum;
        if (_cursor.isNull(_cursorIndexOfDisableCouponNum)) {
          _tmpDisableCouponNum = null;
        } else {
          _tmpDisableCouponNum = _cursor.getInt(_cursorIndexOfDisableCouponNum);
        }
        _result.setDisableCouponNum(_tmpDisableCouponNum);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _result.setLastLoginTime(_tmpLastLoginTime);
        // tenantId is read with getLong into a Long, matching its bindLong on the write side; the
        // other nullable numbers are read as int.
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _result.setTenantId(_tmpTenantId);
      } else {
        // No matching row, so callers must handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run on every path,
      // including when a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row-to-bean mapping as queryByPhone but matches on the name column; it returns
   * the first match or null.
   */
  @Override
  public UserBean queryByUserName(final String userName) {
    final String _sql = "select * from UserBean where `name` =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userName is bound as NULL, so, as with a null phone, it finds no row and the method
    // returns null.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs with the same cursor handling as queryByPhone, and the finally block below frees the
    // same two resources.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfIsSetPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPwd");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfFleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeId");
      final int _cursorIndexOfFleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeName");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfVipGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "vipGrade");
      final int _cursorIndexOfEnableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCouponNum");
      final int _cursorIndexOfDisableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCouponNum");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final UserBean _result;
      // When several rows share a name, the query has no order by, so SQLite decides which row
      // comes first.
      if(_cursor.moveToFirst()) {
        _result = new UserBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpPassWord;
        _tmpPassWord = _cursor.getString(_cursorIndexOfPassWord);
        _result.setPassWord(_tmpPassWord);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpOpenId;
        _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        _result.setOpenId(_tmpOpenId);
        final boolean _tmpIsSetPwd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSetPwd);
        _tmpIsSetPwd = _tmp != 0;
        _result.setSetPwd(_tmpIsSetPwd);
        final String _tmpLoginTime;
        _tmpLoginTime = _cursor.getString(_cursorIndexOfLoginTime);
        _result.setLoginTime(_tmpLoginTime);
        final String _tmpFleeId;
        _tmpFleeId = _cursor.getString(_cursorIndexOfFleeId);
        _result.setFleeId(_tmpFleeId);
        final String _tmpFleeName;
        _tmpFleeName = _cursor.getString(_cursorIndexOfFleeName);
        _result.setFleeName(_tmpFleeName);
        final Integer _tmpPlatformType;
        if (_cursor.isNull(_cursorIndexOfPlatformType)) {
          _tmpPlatformType = null;
        } else {
          _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        }
        _result.setPlatformType(_tmpPlatformType);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        _result.setRealName(_tmpRealName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final Integer _tmpVipGrade;
        if (_cursor.isNull(_cursorIndexOfVipGrade)) {
          _tmpVipGrade = null;
        } else {
          _tmpVipGrade = _cursor.getInt(_cursorIndexOfVipGrade);
        }
        _result.setVipGrade(_tmpVipGrade);
        final Integer _tmpEnableCouponNum;
        if (_cursor.isNull(_cursorIndexOfEnableCouponNum)) {
          _tmpEnableCouponNum = null;
        } else {
          _tmpEnableCouponNum = _cursor.getInt(_cursorIndexOfEnableCouponNum);
        }
        _result.setEnableCouponNum(_tmpEnableCouponNum);
        final Integer _tmpDisableCouponNum;
        if (_cursor.isNull(_cursorIndexOfDisableCouponNum)) {
          _tmpDisableCouponNum = null;
        } else {
          _tmpDisableCouponNum = _cursor.getInt(_cursorIndexOfDisableCouponNum);
        }
        _result.setDisableCouponNum(_tmpDisableCouponNum);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _result.setLastLoginTime(_tmpLastLoginTime);
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _result.setTenantId(_tmpTenantId);
      } else {
        // null again signals that no row has that name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose id equals the argument, highest id first; the list is empty, never
   * null, when nothing matches.
   */
  @Override
  public List<UserBean> queryById(final String id) {
    // The id arrives as a String and is bound with bindString, while the write side binds id with
    // bindLong.
    final String _sql = "select * from UserBean where `id` =? order by `id` desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and yields an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same twenty lookups as in the single-row queries; doing them once outside
      // the loop means each row costs only positional reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfIsSetPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPwd");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfFleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeId");
      final int _cursorIndexOfFleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeName");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfVipGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "vipGrade");
      final int _cursorIndexOfEnableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCouponNum");
      final int _cursorIndexOfDisableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCouponNum");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      // The list is presized to the cursor's row count; with zero rows, the while loop never runs
      // and an empty list is returned.
      final List<UserBean> _result = new ArrayList<UserBean>(_cursor.getCount());
      // moveToNext, starting from before the first row, visits each row exactly once, in the order
      // the query returned them.
      while(_cursor.moveToNext()) {
        final UserBean _item;
        _item = new UserBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPassWord;
        _tmpPassWord = _cursor.getString(_cursorIndexOfPassWord);
        _item.setPassWord(_tmpPassWord);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpOpenId;
        _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        _item.setOpenId(_tmpOpenId);
        final boolean _tmpIsSetPwd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSetPwd);
        _tmpIsSetPwd = _tmp != 0;
        _item.setSetPwd(_tmpIsSetPwd);
        final String _tmpLoginTime;
        _tmpLoginTime = _cursor.getString(_cursorIndexOfLoginTime);
        _item.setLoginTime(_tmpLoginTime);
        final String _tmpFleeId;
        _tmpFleeId = _cursor.getString(_cursorIndexOfFleeId);
        _item.setFleeId(_tmpFleeId);
        final String _tmpFleeName;
        _tmpFleeName = _cursor.getString(_cursorIndexOfFleeName);
        _item.setFleeName(_tmpFleeName);
        final Integer _tmpPlatformType;
        if (_cursor.isNull(_cursorIndexOfPlatformType)) {
          _tmpPlatformType = null;
        } else {
          _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        }
        _item.setPlatformType(_tmpPlatformType);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        _item.setRealName(_tmpRealName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final Integer _tmpVipGrade;
        if (_cursor.isNull(_cursorIndexOfVipGrade)) {
          _tmpVipGrade = null;
        } else {
          _tmpVipGrade = _cursor.getInt(_cursorIndexOfVipGrade);
        }
        _item.setVipGrade(_tmpVipGrade);
        final Integer _tmpEnableCouponNum;
        if (_cursor.isNull(_cursorIndexOfEnableCouponNum)) {
          _tmpEnableCouponNum = null;
        } else {
          _tmpEnableCouponNum = _cursor.getInt(_cursorIndexOfEnableCouponNum);
        }
        _item.setEnableCouponNum(_tmpEnableCouponNum);
        final Integer _tmpDisableCouponNum;
        if (_cursor.isNull(_cursorIndexOfDisableCouponNum)) {
          _tmpDisableCouponNum = null;
        } else {
          _tmpDisableCouponNum = _cursor.getInt(_cursorIndexOfDisableCouponNum);
        }
        _item.setDisableCouponNum(_tmpDisableCouponNum);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _item.setLastLoginTime(_tmpLastLoginTime);
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        // Each iteration builds a fresh UserBean, so every list entry is a separate object.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored user ordered by loginTime, descending; an empty table gives an empty
   * list.
   */
  @Override
  public List<UserBean> queryAll() {
    // The order is SQLite's comparison of whatever loginTime values were stored; NULL sorts lowest
    // in SQLite, so rows with a NULL loginTime come last under desc.
    final String _sql = "select * from UserBean order by `loginTime` desc";
    // Zero arguments are declared because the SQL has no placeholder, so nothing is bound before
    // it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfIsSetPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetPwd");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfFleeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeId");
      final int _cursorIndexOfFleeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fleeName");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfVipGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "vipGrade");
      final int _cursorIndexOfEnableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCouponNum");
      final int _cursorIndexOfDisableCouponNum = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCouponNum");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      // Same presizing as queryById; the mapping below is identical in all four query methods, so
      // a column change must be applied in each of them.
      final List<UserBean> _result = new ArrayList<UserBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBean _item;
        _item = new UserBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPassWord;
        _tmpPassWord = _cursor.getString(_cursorIndexOfPassWord);
        _item.setPassWord(_tmpPassWord);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpOpenId;
        _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        _item.setOpenId(_tmpOpenId);
        final boolean _tmpIsSetPwd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSetPwd);
        _tmpIsSetPwd = _tmp != 0;
        _item.setSetPwd(_tmpIsSetPwd);
        final String _tmpLoginTime;
        _tmpLoginTime = _cursor.getString(_cursorIndexOfLoginTime);
        _item.setLoginTime(_tmpLoginTime);
        final String _tmpFleeId;
        _tmpFleeId = _cursor.getString(_cursorIndexOfFleeId);
        _item.setFleeId(_tmpFleeId);
        final String _tmpFleeName;
        _tmpFleeName = _cursor.getString(_cursorIndexOfFleeName);
        _item.setFleeName(_tmpFleeName);
        final Integer _tmpPlatformType;
        if (_cursor.isNull(_cursorIndexOfPlatformType)) {
          _tmpPlatformType = null;
        } else {
          _tmpPlatformType = _cursor.getInt(_cursorIndexOfPlatformType);
        }
        _item.setPlatformType(_tmpPlatformType);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        _item.setRealName(_tmpRealName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final Integer _tmpVipGrade;
        if (_cursor.isNull(_cursorIndexOfVipGrade)) {
          _tmpVipGrade = null;
        } else {
          _tmpVipGrade = _cursor.getInt(_cursorIndexOfVipGrade);
        }
        _item.setVipGrade(_tmpVipGrade);
        final Integer _tmpEnableCouponNum;
        if (_cursor.isNull(_cursorIndexOfEnableCouponNum)) {
          _tmpEnableCouponNum = null;
        } else {
          _tmpEnableCouponNum = _cursor.getInt(_cursorIndexOfEnableCouponNum);
        }
        _item.setEnableCouponNum(_tmpEnableCouponNum);
        final Integer _tmpDisableCouponNum;
        if (_cursor.isNull(_cursorIndexOfDisableCouponNum)) {
          _tmpDisableCouponNum = null;
        } else {
          _tmpDisableCouponNum = _cursor.getInt(_cursorIndexOfDisableCouponNum);
        }
        _item.setDisableCouponNum(_tmpDisableCouponNum);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _item.setLastLoginTime(_tmpLastLoginTime);
        final Long _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        // Rows are appended in cursor order, so the list keeps the loginTime-descending order of
        // the SQL.
        _result.add(_item);
      }
      // Every row has been copied into its own bean before returning, so the list stays usable
      // after the cursor is closed.
      return _result;
    } finally {
      // Close and release as in queryByPhone; the pooled query must not be used again after
      // release.
      _cursor.close();
      _statement.release();
    }
  }
}
