/*
 * Supplies the concrete Room database behind CommunityDatabase: it creates, drops, validates and
 * clears six SQLite tables, and hands out one lazily built DAO per DAO type. RoomOpenHelper drives
 * the schema callbacks set up in createOpenHelper: createAllTables and onCreate for a new file,
 * onPreMigrate, onValidateSchema and onPostMigrate around a version change, and onOpen on every
 * open, which turns on foreign keys so the two ON DELETE CASCADE links are enforced. The
 * InvalidationTracker built here watches the same six tables so query observers hear of writes.
 * Each DAO getter caches its result in a volatile field under this instance's monitor, so all
 * callers of one database object share one DAO of each kind.
 */
package lorvario.taskdb.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorvario.taskdb.database.dao.CommunityDao;
import lorvario.taskdb.database.dao.CommunityDao_Impl;
import lorvario.taskdb.database.dao.ConfigPhotoDao;
import lorvario.taskdb.database.dao.ConfigPhotoDao_Impl;
import lorvario.taskdb.database.dao.IndividualPhotoDao;
import lorvario.taskdb.database.dao.IndividualPhotoDao_Impl;
import lorvario.taskdb.database.dao.IndividualYardPoiDao;
import lorvario.taskdb.database.dao.IndividualYardPoiDao_Impl;
import lorvario.taskdb.database.dao.MarkUnableEnterDao;
import lorvario.taskdb.database.dao.MarkUnableEnterDao_Impl;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.dao.SinglePoiDao_Impl;
import unnamed.PhotoDaoImpl;

/**
 * The CREATE statements, the expected shapes in onValidateSchema, the identity hash and the
 * tracker's table list all describe the same six tables, so changing one entity means changing
 * each of them together or the file will fail validation on open.
 */
public final class CommunityDatabase_Impl extends CommunityDatabase {
  /**
   * Starts null and is written at most once, inside synchronized(this) in getCommunityDao;
   * volatile so a thread that reads it without the lock sees a fully built object.
   */
  public volatile CommunityDao communityDao;

  /**
   * Holds the PhotoDaoImpl built by getPhotoDao, under the same write-once rule as communityDao.
   */
  public volatile PhotoDao photoDao;

  /**
   * Cached SinglePoiDao_Impl, filled on the first getSinglePoiDao call.
   */
  public volatile SinglePoiDao singlePoiDao;

  /**
   * Cached IndividualYardPoiDao_Impl, filled on the first getIndividualYardPoiDao call.
   */
  public volatile IndividualYardPoiDao individualYardPoiDao;

  /**
   * Cached IndividualPhotoDao_Impl, filled on the first getIndividualPhotoDao call.
   */
  public volatile IndividualPhotoDao individualPhotoDao;

  /**
   * Cached ConfigPhotoDao_Impl, filled on the first getConfigPhotoDao call.
   */
  public volatile ConfigPhotoDao configPhotoDao;

  /**
   * Cached MarkUnableEnterDao_Impl, filled on the first getMarkUnableDao call.
   */
  public volatile MarkUnableEnterDao markUnableEnterDao;

  /**
   * Only builds the helper; the file itself is not opened here but on the first
   * getWritableDatabase or getReadableDatabase call on the returned helper, which is when the
   * delegate callbacks below fire.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 8 is the schema version RoomOpenHelper compares with the file's stored version to
    // decide between create, migrate or plain open; of the two strings passed after the delegate,
    // the first is the identity hash and must equal the value written into room_master_table, and
    // the second is a legacy hash RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs for a file with no schema yet, and after dropAllTables on a destructive migration;
      // every statement uses IF NOT EXISTS, so running it over tables that already exist does not
      // fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite does not hand out the id of a deleted row again; orderID
        // is plain nullable TEXT, and the unique index created next is what lets SinglePoi
        // reference it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunityPack` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `orderID` TEXT, `name` TEXT, `price` REAL NOT NULL, `status` INTEGER NOT NULL, `tips` TEXT, `expireDay` INTEGER NOT NULL, `expireTimeMills` INTEGER NOT NULL, `isLogicDeleted` INTEGER NOT NULL, `logicDeleteTimestamp` INTEGER NOT NULL, `isMarkCannotEnter` INTEGER NOT NULL, `failReason` TEXT, `cannotFindDiscount` REAL NOT NULL, `detailGuideUrl` TEXT, `shootDistance` TEXT)");
        // SQLite requires the parent key of a foreign key to be a primary key or to carry a unique
        // index, so without this index writes that check SinglePoi's foreign key fail with a
        // foreign key mismatch; NULL orderIDs may still repeat, since a unique index treats each
        // NULL as distinct.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CommunityPack_orderID` ON `CommunityPack` (`orderID`)");
        // Photo has no foreign key and no index, so its orderID is tied to no other table and
        // deleting a CommunityPack leaves its Photo rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `orderID` TEXT, `filePath` TEXT, `photoStatus` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `autoCaptureInterval` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `number` INTEGER NOT NULL)");
        // pkgOrderID references CommunityPack.orderID with ON DELETE CASCADE: deleting the pack
        // whose orderID is "A1" also deletes every SinglePoi whose pkgOrderID is "A1"; a NULL
        // pkgOrderID is not checked at all, and ON UPDATE NO ACTION means changing a pack's
        // orderID while children still point at it is rejected at the end of the statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SinglePoi` (`canNotFound` INTEGER NOT NULL, `canNotApproach` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `pkgOrderID` TEXT, `orderID` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `isNecessary` INTEGER NOT NULL, `label` TEXT, `address` TEXT, `price` REAL NOT NULL, `frame` TEXT, `sampleUrls` TEXT, `sampleTexts` TEXT, `comment` TEXT, `referenceIconUrl` TEXT, `currentPicNum` INTEGER NOT NULL, `detailGuideUrl` TEXT, `shootDistance` TEXT, `taskOrigin` INTEGER NOT NULL, `exploreOptions` TEXT, `shootMarkCode` INTEGER NOT NULL, FOREIGN KEY(`pkgOrderID`) REFERENCES `CommunityPack`(`orderID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the child key, so SQLite can find the rows to cascade-delete for a
        // pack without scanning all of SinglePoi.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SinglePoi_pkgOrderID` ON `SinglePoi` (`pkgOrderID`)");
        // Parent table for IndividualPhoto; it has no foreign key of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualYardPoi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `orderID` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `name` TEXT, `address` TEXT, `status` INTEGER NOT NULL, `label` TEXT, `price` REAL NOT NULL, `frame` TEXT, `sampleUrls` TEXT, `sampleTexts` TEXT, `comment` TEXT, `referenceIconUrl` TEXT, `canNotFound` INTEGER NOT NULL, `cannotFindDiscount` REAL NOT NULL, `expireDay` INTEGER NOT NULL, `expireTimeMills` INTEGER NOT NULL, `failReason` TEXT)");
        // Unique for the same reason as index_CommunityPack_orderID: IndividualPhoto's foreign key
        // targets this column, and SQLite needs the parent key to be unique.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IndividualYardPoi_orderID` ON `IndividualYardPoi` (`orderID`)");
        // Same columns as Photo plus a cascade link: deleting a yard poi removes every
        // IndividualPhoto row with the same orderID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IndividualPhoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picID` TEXT, `orderID` TEXT, `filePath` TEXT, `photoStatus` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `orientation` REAL NOT NULL, `rotation` INTEGER NOT NULL, `captureMode` INTEGER NOT NULL, `autoCaptureInterval` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `locationMode` INTEGER NOT NULL, `number` INTEGER NOT NULL, FOREIGN KEY(`orderID`) REFERENCES `IndividualYardPoi`(`orderID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key so cascade deletes from IndividualYardPoi can look up matching
        // photos directly.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_IndividualPhoto_orderID` ON `IndividualPhoto` (`orderID`)");
        // Here the key column is primaryKey, lat, lng, shootOrient and shootTime accept NULL, and
        // the later columns carry DEFAULT values, so an INSERT that omits them stores '' or 0;
        // each DEFAULT text must match the default string given for that column in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigPhoto` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `filePath` TEXT, `taskId` TEXT, `fieldName` TEXT, `ossPath` TEXT, `accuracy` REAL NOT NULL, `lat` REAL, `lng` REAL, `shootOrient` INTEGER, `shootTime` INTEGER, `autoShoot` INTEGER NOT NULL, `media_type` TEXT, `gps` TEXT NOT NULL DEFAULT '', `imu` TEXT NOT NULL DEFAULT '', `oss_url_gps` TEXT NOT NULL DEFAULT '', `oss_url_imu` TEXT NOT NULL DEFAULT '', `fx` REAL NOT NULL DEFAULT 0.0, `fy` REAL NOT NULL DEFAULT 0.0, `cx` REAL NOT NULL DEFAULT 0.0, `cy` REAL NOT NULL DEFAULT 0.0, `start_time` INTEGER NOT NULL DEFAULT 0, `end_time` INTEGER NOT NULL DEFAULT 0, `crop_region_left` INTEGER NOT NULL DEFAULT 0, `crop_region_right` INTEGER NOT NULL DEFAULT 0, `crop_region_top` INTEGER NOT NULL DEFAULT 0, `crop_region_bottom` INTEGER NOT NULL DEFAULT 0, `zoom` REAL NOT NULL DEFAULT 0.0)");
        // Room's bookkeeping table; it is created here but neither dropped in dropAllTables nor
        // emptied in clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row that each run overwrites; on
        // later opens RoomOpenHelper reads this hash and refuses the file if it matches neither
        // hash given to the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e4cb08e97652f6e8dc9a4c18409a2ed')");
      }

      // Used for a destructive migration, before createAllTables rebuilds the schema;
      // room_master_table is left alone because createAllTables overwrites its single row anyway.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CommunityPack`");
        _db.execSQL("DROP TABLE IF EXISTS `Photo`");
        _db.execSQL("DROP TABLE IF EXISTS `SinglePoi`");
        _db.execSQL("DROP TABLE IF EXISTS `IndividualYardPoi`");
        _db.execSQL("DROP TABLE IF EXISTS `IndividualPhoto`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigPhoto`");
        // mCallbacks may be null when no callbacks were registered on the builder, hence the
        // guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks learn of the data loss only after all six tables are already gone.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks see the complete schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Indexed loop over the callback list, guarded the same way as in dropAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration work has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before anything else so the RoomDatabase holds its open connection by the time
        // the tracker and the callbacks run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so later writes to the six tracked
        // tables are noticed.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, on a connection that already enforces foreign keys.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before the migration steps run; it removes any Room FTS content sync triggers so
      // migrations start without them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing extra is done once migrations and validation have finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations, and when opening a file that has no
      // room_master_table; it returns at the first table whose live shape differs from the
      // expected one, so later tables are not checked in that call.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 16 equals the number of CommunityPack columns. Each Column takes the name,
        // declared SQL type, not-null flag, position in the primary key (0 when not part of it),
        // default value text and origin; these describe what SQLite reports for the table, not the
        // Java field types.
        final HashMap<String, TableInfo.Column> _columnsCommunityPack = new HashMap<String, TableInfo.Column>(16);
        // id is the sole primary key column, so its position is 1.
        _columnsCommunityPack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks uid as nullable with no default, matching the plain TEXT in the CREATE
        // statement.
        _columnsCommunityPack.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL NOT NULL in the CREATE statement appears here as type REAL with notNull true.
        _columnsCommunityPack.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("expireDay", new TableInfo.Column("expireDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("expireTimeMills", new TableInfo.Column("expireTimeMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("isLogicDeleted", new TableInfo.Column("isLogicDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("logicDeleteTimestamp", new TableInfo.Column("logicDeleteTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("isMarkCannotEnter", new TableInfo.Column("isMarkCannotEnter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("cannotFindDiscount", new TableInfo.Column("cannotFindDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("detailGuideUrl", new TableInfo.Column("detailGuideUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPack.put("shootDistance", new TableInfo.Column("shootDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No outgoing foreign key; the link from SinglePoi to this table is checked as part of
        // SinglePoi.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityPack = new HashSet<TableInfo.Index>(1);
        // Name, unique flag, columns and sort orders must all match the live index, so renaming
        // the index in createAllTables without changing it here makes validation fail.
        _indicesCommunityPack.add(new TableInfo.Index("index_CommunityPack_orderID", true, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoCommunityPack = new TableInfo("CommunityPack", _columnsCommunityPack, _foreignKeysCommunityPack, _indicesCommunityPack);
        final TableInfo _existingCommunityPack = TableInfo.read(_db, "CommunityPack");
        // Columns sit in maps keyed by name, so the order in which they appear in the CREATE
        // statement does not affect this comparison.
        if (! _infoCommunityPack.equals(_existingCommunityPack)) {
          // The message names the table and its entity class and prints both shapes;
          // RoomOpenHelper turns an invalid result into an exception, so the database does not
          // open.
          return new RoomOpenHelper.ValidationResult(false, "CommunityPack(lorvario.taskdb.database.entity.CommunityPack).\n"
                  + " Expected:\n" + _infoCommunityPack + "\n"
                  + " Found:\n" + _existingCommunityPack);
        }
        // Photo's 18 columns, with empty foreign key and index sets to compare against.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(18);
        _columnsPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("photoStatus", new TableInfo.Column("photoStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("autoCaptureInterval", new TableInfo.Column("autoCaptureInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        // A Photo table that gained an index or foreign key would not equal this expected shape.
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(_db, "Photo");
        if (! _infoPhoto.equals(_existingPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "Photo(lorvario.taskdb.database.entity.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // SinglePoi's 25 columns; canNotFound and canNotApproach come first as in its CREATE
        // statement, though only names and attributes matter here.
        final HashMap<String, TableInfo.Column> _columnsSinglePoi = new HashMap<String, TableInfo.Column>(25);
        _columnsSinglePoi.put("canNotFound", new TableInfo.Column("canNotFound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("canNotApproach", new TableInfo.Column("canNotApproach", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("pkgOrderID", new TableInfo.Column("pkgOrderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("isNecessary", new TableInfo.Column("isNecessary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("frame", new TableInfo.Column("frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("sampleUrls", new TableInfo.Column("sampleUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("sampleTexts", new TableInfo.Column("sampleTexts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("referenceIconUrl", new TableInfo.Column("referenceIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("currentPicNum", new TableInfo.Column("currentPicNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("detailGuideUrl", new TableInfo.Column("detailGuideUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("shootDistance", new TableInfo.Column("shootDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("taskOrigin", new TableInfo.Column("taskOrigin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("exploreOptions", new TableInfo.Column("exploreOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSinglePoi.put("shootMarkCode", new TableInfo.Column("shootMarkCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSinglePoi = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns: pkgOrderID maps to CommunityPack.orderID with
        // CASCADE on delete.
        _foreignKeysSinglePoi.add(new TableInfo.ForeignKey("CommunityPack", "CASCADE", "NO ACTION", Arrays.asList("pkgOrderID"), Arrays.asList("orderID")));
        final HashSet<TableInfo.Index> _indicesSinglePoi = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique, unlike the parent's orderID index.
        _indicesSinglePoi.add(new TableInfo.Index("index_SinglePoi_pkgOrderID", false, Arrays.asList("pkgOrderID"), Arrays.asList("ASC")));
        final TableInfo _infoSinglePoi = new TableInfo("SinglePoi", _columnsSinglePoi, _foreignKeysSinglePoi, _indicesSinglePoi);
        final TableInfo _existingSinglePoi = TableInfo.read(_db, "SinglePoi");
        if (! _infoSinglePoi.equals(_existingSinglePoi)) {
          return new RoomOpenHelper.ValidationResult(false, "SinglePoi(lorvario.taskdb.database.entity.SinglePoi).\n"
                  + " Expected:\n" + _infoSinglePoi + "\n"
                  + " Found:\n" + _existingSinglePoi);
        }
        // IndividualYardPoi's 20 columns, checked with its unique orderID index and no foreign
        // keys.
        final HashMap<String, TableInfo.Column> _columnsIndividualYardPoi = new HashMap<String, TableInfo.Column>(20);
        _columnsIndividualYardPoi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("frame", new TableInfo.Column("frame", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("sampleUrls", new TableInfo.Column("sampleUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("sampleTexts", new TableInfo.Column("sampleTexts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("referenceIconUrl", new TableInfo.Column("referenceIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("canNotFound", new TableInfo.Column("canNotFound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("cannotFindDiscount", new TableInfo.Column("cannotFindDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("expireDay", new TableInfo.Column("expireDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("expireTimeMills", new TableInfo.Column("expireTimeMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualYardPoi.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualYardPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndividualYardPoi = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching CREATE UNIQUE INDEX in createAllTables.
        _indicesIndividualYardPoi.add(new TableInfo.Index("index_IndividualYardPoi_orderID", true, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoIndividualYardPoi = new TableInfo("IndividualYardPoi", _columnsIndividualYardPoi, _foreignKeysIndividualYardPoi, _indicesIndividualYardPoi);
        final TableInfo _existingIndividualYardPoi = TableInfo.read(_db, "IndividualYardPoi");
        if (! _infoIndividualYardPoi.equals(_existingIndividualYardPoi)) {
          return new RoomOpenHelper.ValidationResult(false, "IndividualYardPoi(lorvario.taskdb.database.entity.IndividualYardPoi).\n"
                  + " Expected:\n" + _infoIndividualYardPoi + "\n"
                  + " Found:\n" + _existingIndividualYardPoi);
        }
        // IndividualPhoto repeats Photo's 18 columns; it differs only in its foreign key and
        // index.
        final HashMap<String, TableInfo.Column> _columnsIndividualPhoto = new HashMap<String, TableInfo.Column>(18);
        _columnsIndividualPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("picID", new TableInfo.Column("picID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("photoStatus", new TableInfo.Column("photoStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("orientation", new TableInfo.Column("orientation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("rotation", new TableInfo.Column("rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("captureMode", new TableInfo.Column("captureMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("autoCaptureInterval", new TableInfo.Column("autoCaptureInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("locationMode", new TableInfo.Column("locationMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndividualPhoto.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndividualPhoto = new HashSet<TableInfo.ForeignKey>(1);
        // orderID on both sides: each photo's orderID must equal some IndividualYardPoi.orderID or
        // be NULL.
        _foreignKeysIndividualPhoto.add(new TableInfo.ForeignKey("IndividualYardPoi", "CASCADE", "NO ACTION", Arrays.asList("orderID"), Arrays.asList("orderID")));
        final HashSet<TableInfo.Index> _indicesIndividualPhoto = new HashSet<TableInfo.Index>(1);
        _indicesIndividualPhoto.add(new TableInfo.Index("index_IndividualPhoto_orderID", false, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoIndividualPhoto = new TableInfo("IndividualPhoto", _columnsIndividualPhoto, _foreignKeysIndividualPhoto, _indicesIndividualPhoto);
        final TableInfo _existingIndividualPhoto = TableInfo.read(_db, "IndividualPhoto");
        if (! _infoIndividualPhoto.equals(_existingIndividualPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "IndividualPhoto(lorvario.taskdb.database.entity.IndividualPhoto).\n"
                  + " Expected:\n" + _infoIndividualPhoto + "\n"
                  + " Found:\n" + _existingIndividualPhoto);
        }
        // ConfigPhoto's 28 columns, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsConfigPhoto = new HashMap<String, TableInfo.Column>(28);
        // primaryKey holds the role that id has in the other tables.
        _columnsConfigPhoto.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // uuid is the one TEXT column in this table declared NOT NULL without a default, so every
        // insert must supply it.
        _columnsConfigPhoto.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("fieldName", new TableInfo.Column("fieldName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("ossPath", new TableInfo.Column("ossPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lat and lng are nullable here, unlike in Photo and the two POI tables.
        _columnsConfigPhoto.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("shootOrient", new TableInfo.Column("shootOrient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("shootTime", new TableInfo.Column("shootTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("autoShoot", new TableInfo.Column("autoShoot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the SQL text '' with quotes included, the same text that
        // follows DEFAULT in the CREATE statement.
        _columnsConfigPhoto.put("gps", new TableInfo.Column("gps", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("imu", new TableInfo.Column("imu", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("oss_url_gps", new TableInfo.Column("oss_url_gps", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("oss_url_imu", new TableInfo.Column("oss_url_imu", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The text 0.0 must be written the same way as DEFAULT 0.0 in createAllTables; since the
        // text is compared, writing 0 in one place and 0.0 in the other counts as a mismatch.
        _columnsConfigPhoto.put("fx", new TableInfo.Column("fx", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("fy", new TableInfo.Column("fy", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("cx", new TableInfo.Column("cx", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("cy", new TableInfo.Column("cy", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        // Integer columns use the default text 0, again matching DEFAULT 0 in the CREATE
        // statement.
        _columnsConfigPhoto.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("crop_region_left", new TableInfo.Column("crop_region_left", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("crop_region_right", new TableInfo.Column("crop_region_right", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("crop_region_top", new TableInfo.Column("crop_region_top", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("crop_region_bottom", new TableInfo.Column("crop_region_bottom", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigPhoto.put("zoom", new TableInfo.Column("zoom", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigPhoto = new TableInfo("ConfigPhoto", _columnsConfigPhoto, _foreignKeysConfigPhoto, _indicesConfigPhoto);
        final TableInfo _existingConfigPhoto = TableInfo.read(_db, "ConfigPhoto");
        if (! _infoConfigPhoto.equals(_existingConfigPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigPhoto(lorvario.taskdb.database.entity.ConfigPhoto).\n"
                  + " Expected:\n" + _infoConfigPhoto + "\n"
                  + " Found:\n" + _existingConfigPhoto);
        }
        // Reached only after all six tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e4cb08e97652f6e8dc9a4c18409a2ed", "0639fefd37259b9e1dad81bf8c4e7ed7");
    // The context and file name come from the builder's configuration; a null name, as Room uses
    // for in-memory databases, is passed straight through.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the configuration picks the concrete helper class; the callback
    // attached above is what links it to the delegate's create, migrate and open steps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Called by Room while the database object is set up, before any DAO needs change notifications.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables exist in this schema, so the map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so none needs mapping to base tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the SQL table names exactly; a table left out of this list could change
    // without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CommunityPack","Photo","SinglePoi","IndividualYardPoi","IndividualPhoto","ConfigPhoto");
  }

  /**
   * Deletes every row of the six tables in one transaction, then compacts the file;
   * room_master_table is not touched.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Opening the writable database runs the create or migrate callbacks first if the file was not
    // open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes commit or roll back together.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting packs first cascades into SinglePoi, so the later DELETE on SinglePoi only
      // removes rows the cascade did not reach, such as those with a NULL pkgOrderID.
      _db.execSQL("DELETE FROM `CommunityPack`");
      _db.execSQL("DELETE FROM `Photo`");
      _db.execSQL("DELETE FROM `SinglePoi`");
      // Deleting yard pois cascades into IndividualPhoto in the same way, leaving the next DELETE
      // only the rows with no matching parent.
      _db.execSQL("DELETE FROM `IndividualYardPoi`");
      _db.execSQL("DELETE FROM `IndividualPhoto`");
      _db.execSQL("DELETE FROM `ConfigPhoto`");
      // Without this mark, endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw, so the transaction is always closed before the cleanup steps.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had an
      // outer transaction open and endTransaction only closed the inner level.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read returns a cached DAO quickly, and the second
   * check under synchronized(this) stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public CommunityDao getCommunityDao() {
    if (communityDao != null) {
      return communityDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have filled the field after the
        // first, unlocked check.
        if(communityDao == null) {
          // The DAO receives this database object, through which it runs its queries.
          communityDao = new CommunityDao_Impl(this);
        }
        return communityDao;
      }
    }
  }

  /**
   * Same lazy pattern as getCommunityDao; the cached object is a PhotoDaoImpl.
   */
  @Override
  public PhotoDao getPhotoDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          // Built at most once per database object, while holding the same monitor used by the
          // other getters.
          photoDao = new PhotoDaoImpl(this);
        }
        return photoDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a SinglePoiDao_Impl.
   */
  @Override
  public SinglePoiDao getSinglePoiDao() {
    if (singlePoiDao != null) {
      return singlePoiDao;
    } else {
      synchronized(this) {
        if(singlePoiDao == null) {
          singlePoiDao = new SinglePoiDao_Impl(this);
        }
        return singlePoiDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching an IndividualYardPoiDao_Impl.
   */
  @Override
  public IndividualYardPoiDao getIndividualYardPoiDao() {
    if (individualYardPoiDao != null) {
      return individualYardPoiDao;
    } else {
      synchronized(this) {
        if(individualYardPoiDao == null) {
          individualYardPoiDao = new IndividualYardPoiDao_Impl(this);
        }
        return individualYardPoiDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching an IndividualPhotoDao_Impl.
   */
  @Override
  public IndividualPhotoDao getIndividualPhotoDao() {
    if (individualPhotoDao != null) {
      return individualPhotoDao;
    } else {
      synchronized(this) {
        if(individualPhotoDao == null) {
          individualPhotoDao = new IndividualPhotoDao_Impl(this);
        }
        return individualPhotoDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a ConfigPhotoDao_Impl.
   */
  @Override
  public ConfigPhotoDao getConfigPhotoDao() {
    if (configPhotoDao != null) {
      return configPhotoDao;
    } else {
      synchronized(this) {
        if(configPhotoDao == null) {
          configPhotoDao = new ConfigPhotoDao_Impl(this);
        }
        return configPhotoDao;
      }
    }
  }

  /**
   * Returns a MarkUnableEnterDao_Impl although the method is named getMarkUnableDao; it is cached
   * in markUnableEnterDao like the others.
   */
  @Override
  public MarkUnableEnterDao getMarkUnableDao() {
    if (markUnableEnterDao != null) {
      return markUnableEnterDao;
    } else {
      synchronized(this) {
        if(markUnableEnterDao == null) {
          markUnableEnterDao = new MarkUnableEnterDao_Impl(this);
        }
        return markUnableEnterDao;
      }
    }
  }

  /**
   * No auto migrations are declared, so the spec map is not read; moving from an older schema
   * version needs a Migration added through the builder or a destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments yields an empty fixed-size list.
    return Arrays.asList();
  }

  /**
   * An empty set, so Room requires no AutoMigrationSpec instances from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Room checks this map against the type converters given to the builder; every DAO maps to an
   * empty list, so none needs to be supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Collections.emptyList returns a shared immutable list, so these entries cannot be added to
    // later.
    _typeConvertersMap.put(CommunityDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PhotoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SinglePoiDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IndividualYardPoiDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IndividualPhotoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConfigPhotoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MarkUnableEnterDao.class, java.util.Collections.<Class<?>>emptyList());
    // A fresh map is built on each call.
    return _typeConvertersMap;
  }
}
