/*
 * Implements TopicMsgBeanDao over the TopicMsgBean table in the shape of Room-generated code.
 * Insert and update fill the nine column parameters through bindColumns, delete binds only the id,
 * and both reads turn cursor rows back into beans through readRow. Each write first calls
 * assertNotSuspendingTransaction, then runs between beginTransaction and endTransaction and marks
 * success only after its statement returns, so an exception leaves the transaction rolled back.
 * Each read releases its cursor and its pooled RoomSQLiteQuery in finally. The adapters and the
 * delete-all statement are built once in the constructor and reused by every later call on the
 * same RoomDatabase.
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

import com.pritenix.passenger.entity.TopicMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for TopicMsgBean rows, written in the form Room 2.2 generates. Every write runs in its
 * own transaction. Booleans are stored as INTEGER 1/0 and a null Boolean, Integer or Long as SQL
 * NULL, so a row reads back as it was written.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicMsgBeanDao_Impl extends TopicMsgBeanDao {
    // Database that runs every adapter and query below and owns the transactions they open.
    private final RoomDatabase __db;

    // Shared by insert and insertAll, so its INSERT statement is compiled once and reused.
    private final EntityInsertionAdapter<TopicMsgBean> __insertionAdapterOfTopicMsgBean;

    // Matches rows by primary key only; the other fields of the bean are ignored when deleting.
    private final EntityDeletionOrUpdateAdapter<TopicMsgBean> __deletionAdapterOfTopicMsgBean;

    // Writes every column of the bean back to the row whose id equals the bean's id.
    private final EntityDeletionOrUpdateAdapter<TopicMsgBean> __updateAdapterOfTopicMsgBean;

    // Pooled statement for deleteAll; each acquire must be matched by a release, which deleteAll
    // does in its finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TopicMsgBeanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTopicMsgBean = new EntityInsertionAdapter<TopicMsgBean>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders line up with positions 1 to 9 filled by bindColumns, so
                // adding a column means changing both. OR REPLACE makes a bean whose id already
                // exists replace that row instead of failing.
                return "INSERT OR REPLACE INTO `TopicMsgBean` (`id`,`title`,`content`,`publicTime`,`isReply`,`appSava`,`replyMsg`,`formType`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopicMsgBean value) {
                bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfTopicMsgBean = new EntityDeletionOrUpdateAdapter<TopicMsgBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TopicMsgBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopicMsgBean value) {
                // A null id matches no row, so nothing is deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfTopicMsgBean = new EntityDeletionOrUpdateAdapter<TopicMsgBean>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 9 set every column, including id itself, and parameter 10
                // selects the row, so the bean's id is both the matched key and the value written.
                // OR REPLACE lets a clash on a unique constraint overwrite the other row instead
                // of failing.
                return "UPDATE OR REPLACE `TopicMsgBean` SET `id` = ?,`title` = ?,`content` = ?,`publicTime` = ?,`isReply` = ?,`appSava` = ?,`replyMsg` = ?,`formType` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TopicMsgBean value) {
                bindColumns(stmt, value);
                // Parameter 10 is the WHERE key.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the table is removed.
                final String _query = "delete from TopicMsgBean";
                return _query;
            }
        };
    }

    /**
     * Binds the nine columns at positions 1 to 9, in the column order of the table.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, TopicMsgBean value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getContent());
        }
        if (value.getPublicTime() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getPublicTime());
        }
        final Integer _tmp;
        // A null Boolean stays null and is bound as SQL NULL; otherwise true becomes 1 and false
        // becomes 0. For example, isReply false binds 0 to parameter 5.
        _tmp = value.getIsReply() == null ? null : (value.getIsReply() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getAppSava() == null ? null : (value.getAppSava() ? 1 : 0);
        if (_tmp_1 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _tmp_1);
        }
        if (value.getReplyMsg() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getReplyMsg());
        }
        if (value.getFormType() == null) {
            stmt.bindNull(8);
        } else {
            // The Integer is widened to long for bindLong, and readRow narrows it back with
            // getInt.
            stmt.bindLong(8, value.getFormType());
        }
        if (value.getType() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.getType());
        }
    }

    @Override
    public long insert(TopicMsgBean bean) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws in that case.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Row id of the written row, returned whether a new row was added or an existing one
            // was replaced.
            long _result = __insertionAdapterOfTopicMsgBean.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(TopicMsgBean... orderBeans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One id per bean, in argument order, and an empty array when no beans are passed. All
            // beans share this one transaction, so an exception on any of them leaves none
            // written.
            long[] _result = __insertionAdapterOfTopicMsgBean.insertAndReturnIdsArray(orderBeans);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(TopicMsgBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rows removed: 1 when a row has the bean's id, 0 when the id is absent or null.
            final int _total = __deletionAdapterOfTopicMsgBean.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(TopicMsgBean bean) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Rows changed, or 0 when no row has the bean's id; the sum starts from the 0 set
            // above.
            _total += __updateAdapterOfTopicMsgBean.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Number of rows removed, which is 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public TopicMsgBean queryById(long id) {
        // The id goes in as a bound parameter and is never concatenated into the SQL text.
        final String _sql = "select * from TopicMsgBean where `id` =?";
        // Borrows a pooled query sized for one argument; it goes back to the pool through release
        // in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final TopicMsgBean _result;
            // Only the first row is read; no match gives null.
            if (_cursor.moveToFirst()) {
                _result = readRow(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TopicMsgBean> queryAll() {
        // Rows come back in descending id order; for example ids 3, 7 and 5 are listed as 7, 5, 3.
        final String _sql = "select * from TopicMsgBean order by `id` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final List<TopicMsgBean> _result = new ArrayList<TopicMsgBean>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                _result.add(readRow(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds one bean from the cursor's current row. Each column lookup throws if `select *` lacks
     * it; a NULL column gives a null field.
     */
    private static TopicMsgBean readRow(Cursor _cursor) {
        // Column indexes are looked up by name, so readRow works whatever column order select *
        // returns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfPublicTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publicTime");
        final int _cursorIndexOfIsReply = CursorUtil.getColumnIndexOrThrow(_cursor, "isReply");
        final int _cursorIndexOfAppSava = CursorUtil.getColumnIndexOrThrow(_cursor, "appSava");
        final int _cursorIndexOfReplyMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "replyMsg");
        final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final TopicMsgBean _item = new TopicMsgBean();
        // Nullable numeric columns check isNull first because getLong and getInt would turn NULL
        // into 0. String columns need no check, since getString already returns null for NULL.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setPublicTime(_cursor.getString(_cursorIndexOfPublicTime));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        _item.setIsReply(_cursor.isNull(_cursorIndexOfIsReply) ? null : _cursor.getInt(_cursorIndexOfIsReply) != 0);
        _item.setAppSava(_cursor.isNull(_cursorIndexOfAppSava) ? null : _cursor.getInt(_cursorIndexOfAppSava) != 0);
        _item.setReplyMsg(_cursor.getString(_cursorIndexOfReplyMsg));
        _item.setFormType(_cursor.isNull(_cursorIndexOfFormType) ? null : _cursor.getInt(_cursorIndexOfFormType));
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
        return _item;
    }
}
