/*
 * Implements MqttBaseMsgBeanDao against a Room database by running SQL on the MqttBaseMsgBean
 * table. The constructor prepares an insertion adapter, a deletion adapter, an update adapter and
 * two reusable delete statements. Each write method wraps one of these in a transaction, and the
 * two query methods rebuild beans from a cursor. Every write and read passes the data field
 * through one shared MqttBaseBeanConverter, so the data column holds what objectToString produces
 * and stringToObject turns it back. Columns are always handled in the order id, msgType, data,
 * detTime.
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

import com.pritenix.passenger.entity.MqttBaseBeanConverter;
import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MqttBaseMsgBeanDao_Impl extends MqttBaseMsgBeanDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MqttBaseMsgBean> __insertionAdapterOfMqttBaseMsgBean;

    // Shared by every bind and read below, so stored data text always round-trips through the same
    // converter instance.
    private final MqttBaseBeanConverter __mqttBaseBeanConverter = new MqttBaseBeanConverter();

    private final EntityDeletionOrUpdateAdapter<MqttBaseMsgBean> __deletionAdapterOfMqttBaseMsgBean;

    private final EntityDeletionOrUpdateAdapter<MqttBaseMsgBean> __updateAdapterOfMqttBaseMsgBean;

    // Compiled once and reused: callers acquire it, run it and release it, rather than building
    // the SQL on each call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteNearDay30;

    public MqttBaseMsgBeanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMqttBaseMsgBean = new EntityInsertionAdapter<MqttBaseMsgBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MqttBaseMsgBean` (`id`,`msgType`,`data`,`detTime`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MqttBaseMsgBean value) {
                // id is a nullable Long. A null id is bound as SQL NULL instead of being unboxed,
                // which would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getMsgType());
                // The data object is stored as the text the converter yields. A null result is
                // bound as NULL in column 3.
                final String _tmp = __mqttBaseBeanConverter.objectToString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getDetTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDetTime());
                }
            }
        };
        this.__deletionAdapterOfMqttBaseMsgBean = new EntityDeletionOrUpdateAdapter<MqttBaseMsgBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MqttBaseMsgBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MqttBaseMsgBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfMqttBaseMsgBean = new EntityDeletionOrUpdateAdapter<MqttBaseMsgBean>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any other row whose key would clash with the new values
                // before this row is changed.
                return "UPDATE OR REPLACE `MqttBaseMsgBean` SET `id` = ?,`msgType` = ?,`data` = ?,`detTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MqttBaseMsgBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getMsgType());
                final String _tmp = __mqttBaseBeanConverter.objectToString(value.getData());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getDetTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDetTime());
                }
                // Parameter 5 is the WHERE id. When id is null the condition id = NULL is never
                // true in SQL, so no row changes and update returns 0.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from MqttBaseMsgBean";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNearDay30 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from MqttBaseMsgBean where `detTime` <?";
                return _query;
            }
        };
    }

    @Override
    public long insert(MqttBaseMsgBean bean) {
        // Rejects being called inside a suspending transaction, where blocking work on this thread
        // could deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMqttBaseMsgBean.insertAndReturnId(bean);
            // Marked successful only after the insert returns. If insertAndReturnId throws,
            // endTransaction in finally rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(MqttBaseMsgBean... args) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per argument, in argument order; for example, three beans give an
            // array of length 3. All are inserted in one transaction, so a failure on any one
            // undoes them all.
            long[] _result = __insertionAdapterOfMqttBaseMsgBean.insertAndReturnIdsArray(args);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(MqttBaseMsgBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted by id, either 0 or 1 for a single bean.
            final int _total = __deletionAdapterOfMqttBaseMsgBean.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(MqttBaseMsgBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Accumulates the affected-row count from the update adapter. A bean whose id matches
            // no row adds 0.
            _total += __updateAdapterOfMqttBaseMsgBean.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins. It is returned in finally after
        // endTransaction, so it is released even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows were removed, which is 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int deleteNearDay30(String time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNearDay30.acquire();
        int _argIndex = 1;
        // A null cutoff is bound as NULL. detTime < NULL is never true, so nothing is deleted and
        // 0 is returned.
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

    @Override
    public MqttBaseMsgBean queryById(long id) {
        final String _sql = "select * from MqttBaseMsgBean where `id` =?";
        // Borrows a query object sized for one bound argument. It must be released in finally so
        // it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Runs outside any explicit transaction, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once by name before reading. A missing column throws
            // instead of reading the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfDetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "detTime");
            final MqttBaseMsgBean _result;
            // Only the first row is read. If the cursor is empty, the result is null rather than
            // an empty bean.
            if(_cursor.moveToFirst()) {
                _result = new MqttBaseMsgBean();
                final Long _tmpId;
                // The id is checked for NULL first, so a NULL column becomes a null Long instead
                // of 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _result.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfData);
                // Text from the data column goes through stringToObject, mirroring objectToString
                // on write.
                _result.setData(__mqttBaseBeanConverter.stringToObject(_tmp));
                final String _tmpDetTime;
                _tmpDetTime = _cursor.getString(_cursorIndexOfDetTime);
                _result.setDetTime(_tmpDetTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and query object are both freed whether the mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MqttBaseMsgBean> queryAll() {
        final String _sql = "select * from MqttBaseMsgBean order by `id` DESC";
        // Zero argument slots, since this query binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfDetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "detTime");
            // Presized to the row count. An empty table yields an empty list, never null.
            final List<MqttBaseMsgBean> _result = new ArrayList<MqttBaseMsgBean>(_cursor.getCount());
            // Rows come back in descending id, so ids 1, 3, 2 in the table are returned as 3, 2,
            // 1.
            while(_cursor.moveToNext()) {
                final MqttBaseMsgBean _item;
                _item = new MqttBaseMsgBean();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final int _tmpMsgType;
                _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
                _item.setMsgType(_tmpMsgType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfData);
                _item.setData(__mqttBaseBeanConverter.stringToObject(_tmp));
                final String _tmpDetTime;
                _tmpDetTime = _cursor.getString(_cursorIndexOfDetTime);
                _item.setDetTime(_tmpDetTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
