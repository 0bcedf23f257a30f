/*
 * Stores and reads department records in one SQLite table through Room, turning each row into a
 * ContactDept with eight fields and back. Writes reuse statements built once in the constructor. A
 * list upsert runs an insert with an update fallback inside one transaction. The delete methods
 * acquire a shared statement, bind it, run it in a transaction and release it. The read methods
 * each take a pooled query, bind string arguments (null becomes SQL NULL), copy every cursor row
 * into a new ContactDept by column name, and then close the cursor and release the query in a
 * finally block. Each overridden method first calls Room's assertNotSuspendingTransaction and then
 * runs as a blocking call on the caller's thread.
 */
package app.contacts.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alleno.prototype.module.contacts.model.ContactDept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ContactDeptDao on one RoomDatabase. Apart from the database, its only fields are the
 * statement objects made in the constructor, and every method reuses them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDeptDaoImpl implements ContactDeptDao {
  // Every query, shared statement and transaction in this class runs on this database, so all
  // methods share one connection pool and one transaction state.
  private final RoomDatabase __db;

  // Deletes exactly one row, matched by primary key alone, whatever values the entity's other
  // fields hold.
  private final EntityDeletionOrUpdateAdapter<ContactDept> __deleteAdapterOfContactDept;

  // Compiled the first time it is acquired and reused after that. Each acquire must be paired with
  // a release so the next deleteAll call can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Has a single placeholder for the section id, which every call binds again before running, so a
  // value from an earlier call is never reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySectionId;

  // Pairs an insert statement with an update statement. upsert tries the insert first and, when
  // the insert fails on a unique-key conflict, runs the update for that entity instead.
  private final EntityUpsertionAdapter<ContactDept> __upsertionAdapterOfContactDept;

  // Only builds the adapter and statement objects. No SQL runs here, and each SQL string is
  // compiled later, when its object is first used.
  public ContactDeptDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deleteAdapterOfContactDept = new EntityDeletionOrUpdateAdapter<ContactDept>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactDept entity) {
        // Position 1 is the only placeholder, the WHERE id value, so two ContactDept objects with
        // the same id delete the same row.
        statement.bindLong(1, entity.getId());
      }

      @NonNull
      @Override
      protected String createQuery() {
        return "DELETE FROM `ContactDept` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The lower-case name still reaches the `ContactDept` table because SQLite ignores case in
        // table names. With no WHERE clause, every row is removed.
        final String _query = "delete from contactdept";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySectionId = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Rows whose section_id is NULL are never removed by this statement, because section_id =
        // NULL is never true in SQL.
        final String _query = "delete from contactdept where section_id = ?";
        return _query;
      }
    };
    // The insert half binds the same eight values in the same order as the update half below. A
    // column added to one must be added to the other at the matching position.
    this.__upsertionAdapterOfContactDept = new EntityUpsertionAdapter<ContactDept>(new EntityInsertionAdapter<ContactDept>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactDept entity) {
        // This value feeds nullif(?, 0) in the insert. An id of 0 is stored as NULL, so SQLite
        // picks the row id when the column is an integer primary key. For example, a ContactDept
        // with id 0 gets a fresh id, while one with id 42 keeps 42.
        statement.bindLong(1, entity.getId());
        // Each nullable string is bound as NULL when its getter returns null, and bindString is
        // only called with a real value. Positions 2 to 8 follow the column list of the INSERT
        // string.
        if (entity.getDept_code() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDept_code());
        }
        if (entity.getDept_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDept_name());
        }
        if (entity.getParent_dept_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParent_dept_id());
        }
        if (entity.getDept_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDept_id());
        }
        if (entity.getSection_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSection_id());
        }
        if (entity.getLetter() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLetter());
        }
        if (entity.getPinyin() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPinyin());
        }
      }

      @NonNull
      @Override
      protected String createQuery() {
        // The eight placeholders match the column list one to one, and only the id placeholder is
        // wrapped in nullif, so only id gets special handling for 0.
        return "INSERT INTO `ContactDept` (`id`,`dept_code`,`dept_name`,`parent_dept_id`,`dept_id`,`section_id`,`letter`,`pinyin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<ContactDept>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactDept entity) {
        // Positions 1 to 8 fill the SET list, id included, in the same order as the insert binding
        // above.
        statement.bindLong(1, entity.getId());
        if (entity.getDept_code() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDept_code());
        }
        if (entity.getDept_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDept_name());
        }
        if (entity.getParent_dept_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParent_dept_id());
        }
        if (entity.getDept_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDept_id());
        }
        if (entity.getSection_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSection_id());
        }
        if (entity.getLetter() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLetter());
        }
        if (entity.getPinyin() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPinyin());
        }
        // Position 9 is the WHERE id, so id is bound twice. The update overwrites the row that
        // already has the entity's id, and setting id to itself leaves the key unchanged.
        statement.bindLong(9, entity.getId());
      }

      @NonNull
      @Override
      protected String createQuery() {
        return "UPDATE `ContactDept` SET `id` = ?,`dept_code` = ?,`dept_name` = ?,`parent_dept_id` = ?,`dept_id` = ?,`section_id` = ?,`letter` = ?,`pinyin` = ? WHERE `id` = ?";
      }
    });
  }

  // Returns an empty list because every column is read and written as a plain long or string, so
  // no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void upsertAll(final List<? extends ContactDept> depts) {
    // Room's guard for blocking calls made where a suspending transaction is tracked. In that case
    // it throws before anything is written.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If an entity's insert and update both fail,
    // the exception skips setTransactionSuccessful and endTransaction rolls back the rows already
    // written, so the table takes all of depts or none of it.
    __db.beginTransaction();
    try {
      // Works through the entities in list order. An empty list writes nothing, but the
      // transaction still commits.
      __upsertionAdapterOfContactDept.upsert(depts);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, and commits only when the success flag was set just
      // above.
      __db.endTransaction();
    }
  }

  // Returns every row whose dept_code equals deptCode, each as a new ContactDept. The list is
  // empty when nothing matches and is never null.
  @Override
  public List<ContactDept> getByDeptCode(final String deptCode) {
    final String _sql = "select * from contactdept where dept_code = ?";
    // Takes a query object from Room's pool, sized for one argument. The finally block must give
    // it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deptCode is bound as SQL NULL. Because dept_code = NULL is never true, the call then
    // returns an empty list, not the rows whose code is null.
    if (deptCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptCode);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly instead of being copied into memory first, and null
    // means the query has no cancellation signal. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order in which select * returns them does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      // Sized from the row count up front so that adding the rows never has to grow the list.
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and ends at once
      // on an empty result.
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        // id is read without a null check because the field is a primitive long.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        // Each string column is checked with isNull first, so a NULL cell becomes a null field
        // instead of being passed through getString.
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        // Rows are added in the order the cursor returns them. The query has no ORDER BY, so that
        // order is not fixed.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or getter
      // throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every department in one section at any depth of the tree. A null sectionId returns an
  // empty list, because section_id = NULL never matches.
  @Override
  public List<ContactDept> getBySectionId(final String sectionId) {
    final String _sql = "select * from contactdept where section_id = ?";
    // Like every other read here, takes its own pooled query per call, so concurrent reads do not
    // share bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      // Maps each row the same way as getByDeptCode. A change to the table's columns has to be
      // repeated in every read method, because each one copies fields by itself.
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every department whose section_id equals sectionId. A null sectionId deletes nothing,
  // and the method reports no row count.
  @Override
  public void deleteBySectionId(final String sectionId) {
    __db.assertNotSuspendingTransaction();
    // Reuses the compiled DELETE statement. The release in the finally block must pair with this
    // acquire, or later calls cannot get the statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySectionId.acquire();
    int _argIndex = 1;
    if (sectionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Binding happens before the transaction begins, and only the execution runs inside it.
      _stmt.bindString(_argIndex, sectionId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, and this method discards it, so
      // callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction in the same finally block, so the statement is returned whether
      // the delete committed or threw.
      __preparedStmtOfDeleteBySectionId.release(_stmt);
    }
  }

  // Empties the whole table with one statement inside its own transaction and returns nothing.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound. The shared statement runs exactly as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so a failed delete still frees the
      // statement for the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // deptName is used as a LIKE pattern exactly as given, and no wildcards are added. For example,
  // "%Sales%" matches "East Sales Team", while "Sales" alone matches only a name equal to it.
  // SQLite's default LIKE ignores ASCII case.
  @Override
  public List<ContactDept> getByDeptNameLike(final String deptName) {
    final String _sql = "select * from contactdept where dept_name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deptName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The pattern is bound, not concatenated into the SQL, so a quote in deptName cannot change
      // the statement. A % or _ inside it still acts as a wildcard, though.
      _statement.bindString(_argIndex, deptName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      // A null deptName binds NULL, so the LIKE test is never true and this loop sees no rows.
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the roots of one section's tree: rows in the section whose parent_dept_id is null, or
  // whose parent_dept_id names no dept_id in that same section.
  @Override
  public List<ContactDept> getTopLevelBySectionId(final String sectionId) {
    // Example: section S holds A (dept_id 1, no parent), B (dept_id 2, parent 1) and C (dept_id 3,
    // parent 9, which is not in S). A and C come back, and B does not. isnull is SQLite's postfix
    // form of IS NULL. If any row in S has a NULL dept_id, the NOT IN test is never true, so only
    // rows with a null parent qualify.
    final String _sql = "select * from contactdept where section_id = ? and (parent_dept_id isnull or (parent_dept_id not in (select dept_id from contactdept where section_id = ?)))";
    // Two placeholders: the first filters the outer rows and the second the subquery. Both must
    // hold the same section, so a parent found only in another section still counts as missing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    // The same sectionId goes into position 2. Binding a different value here would test parents
    // against another section's ids.
    _argIndex = 2;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      // The list is presized from getCount, which for this correlated query means SQLite walks the
      // whole result once before the loop starts.
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      // The roots come back in the order SQLite produces them, with no sort by letter, pinyin or
      // name.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the direct children of one department inside one section. Both conditions must match, so
  // a null in either argument returns an empty list, and rows with a null parent are never found
  // here.
  @Override
  public List<ContactDept> getByParentDeptIdAndSectionId(final String parentDeptId,
      final String sectionId) {
    final String _sql = "select * from contactdept where parent_dept_id = ? and section_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound in the order their placeholders appear in the SQL string, not in
    // parameter order: parent first, then section.
    int _argIndex = 1;
    if (parentDeptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentDeptId);
    }
    // Reusing _argIndex for position 2 keeps the binding order tied to the SQL. Swapping the two
    // values would silently return wrong or empty results, not an error.
    _argIndex = 2;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      // Only rows one level below parentDeptId are returned. Deeper descendants need another call
      // for each child's dept_id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the whole table into memory at once. There is no ORDER BY, so callers should not rely on
  // the order of rows.
  @Override
  public List<ContactDept> getAll() {
    final String _sql = "select * from contactdept";
    // Acquired with zero arguments, so nothing is bound before the cursor opens.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      // For a large table, this one list holds every row, because no paging or limit is applied.
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the direct children of a department across all sections by comparing parent_dept_id to
  // the given text exactly. A null parentDeptId returns an empty list, not the root rows.
  @Override
  public List<ContactDept> getByParentDeptId(final String parentDeptId) {
    final String _sql = "select * from contactdept where parent_dept_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentDeptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // parentDeptId is bound as a string, so it matches only rows whose parent_dept_id holds the
      // same text.
      _statement.bindString(_argIndex, parentDeptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_code");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfParentDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_dept_id");
      final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<ContactDept> _result = new ArrayList<ContactDept>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactDept _item;
        _item = new ContactDept();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDept_code;
        if (_cursor.isNull(_cursorIndexOfDeptCode)) {
          _tmpDept_code = null;
        } else {
          _tmpDept_code = _cursor.getString(_cursorIndexOfDeptCode);
        }
        _item.setDept_code(_tmpDept_code);
        final String _tmpDept_name;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDept_name = null;
        } else {
          _tmpDept_name = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDept_name(_tmpDept_name);
        final String _tmpParent_dept_id;
        if (_cursor.isNull(_cursorIndexOfParentDeptId)) {
          _tmpParent_dept_id = null;
        } else {
          _tmpParent_dept_id = _cursor.getString(_cursorIndexOfParentDeptId);
        }
        _item.setParent_dept_id(_tmpParent_dept_id);
        final String _tmpDept_id;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDept_id = null;
        } else {
          _tmpDept_id = _cursor.getString(_cursorIndexOfDeptId);
        }
        _item.setDept_id(_tmpDept_id);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSection_id(_tmpSection_id);
        final String _tmpLetter;
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _tmpLetter = null;
        } else {
          _tmpLetter = _cursor.getString(_cursorIndexOfLetter);
        }
        _item.setLetter(_tmpLetter);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        // Each row becomes its own new ContactDept. Calling the method twice gives separate
        // objects, even for the same row.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The final step of every read: the pooled query goes back to Room only after the cursor
      // made from it has been closed.
      _statement.release();
    }
  }
}
