/*
 * Holds one configuration record and moves it between a Thrift protocol and org.json. read loops
 * over fields until the stop marker, matches each by id and expected wire type, skips anything
 * else, and marks each numeric field it stores. fromJson does the same by key name. write and
 * toJson emit every numeric field plus each non-null string, taking ids and names from the shared
 * TField descriptors. equalsConfig compares values field by field and ignores setFlags.
 */
package unnamed;

import nox.adcore.outside.aio.common.thrift.TException;

import org.json.JSONObject;

/**
 * Configuration record that travels in Thrift binary form (read/write) or as JSON (toJson/fromJson).
 * Numeric fields always hold a value; each has a flag in setFlags. The two string fields count as
 * present only when non-null.
 */
public class LockerConfig implements TBase {
  public static final TStruct STRUCT_DESC = new TStruct("");

  /**
   * Each descriptor pairs a JSON key with a Thrift id and wire type. read expects type 8 for
   * fields it reads with readI32, 10 for readI64 and 11 for readString.
   */
  public static final TField ENABLE_FIELD_DESC = new TField("enable", (byte)8, (short)1);

  public static final TField AD_NEEDED_FIELD_DESC = new TField("ad_needed", (byte)8, (short)2);

  public static final TField BLOCK_HOME_FIELD_DESC = new TField("block_home", (byte)8, (short)3);

  public static final TField MEDIA_SOURCE_WORK_FIELD_DESC = new TField("media_source_work", (byte)8, (short)4);

  /**
   * read switches on literal ids rather than on these constants, so any id changed here must also
   * change in read's case labels, or data written with the new id will be skipped.
   */
  public static final TField ENFORCE_COUNT_FIELD_DESC = new TField("enforce_count", (byte)8, (short)10);

  public static final TField AUTO_ENFORCE_FIELD_DESC = new TField("auto_enforce", (byte)8, (short)11);

  /**
   * The 64-bit fields (type 10) are read with readI64 and optLong; the type 8 fields use readI32
   * and optInt.
   */
  public static final TField FIRST_AUTO_ENFORCE_ON_TIME_FIELD_DESC = new TField("first_auto_enforce_on_time", (byte)10, (short)12);

  public static final TField AUTO_ENFORCE_ON_TIME_FIELD_DESC = new TField("auto_enforce_on_time", (byte)10, (short)13);

  public static final TField DAILY_COUNT_LIMIT_FIELD_DESC = new TField("daily_count_limit", (byte)8, (short)14);

  public static final TField TIME_INTERVAL_LIMIT_FIELD_DESC = new TField("time_interval_limit", (byte)10, (short)15);

  public static final TField SHOW_ICON_FIELD_DESC = new TField("show_icon", (byte)8, (short)20);

  public static final TField SHOW_TITLE_FIELD_DESC = new TField("show_title", (byte)8, (short)21);

  public static final TField TITLE_FIELD_DESC = new TField("title", (byte)11, (short)22);

  public static final TField BACKGROUND_URL_FIELD_DESC = new TField("background_url", (byte)11, (short)30);

  public static final TField PRELOAD_AD_INTERVAL_FIELD_DESC = new TField("preload_ad_interval", (byte)10, (short)40);

  public static final TField LOAD_AD_INTERVAL_FIELD_DESC = new TField("load_ad_interval", (byte)10, (short)41);

  public static final TField SHOW_AD_INTERVAL_FIELD_DESC = new TField("show_ad_interval", (byte)10, (short)42);

  public static final TField START_TIME_FIELD_DESC = new TField("start_time", (byte)8, (short)54);

  public static final TField END_TIME_FIELD_DESC = new TField("end_time", (byte)8, (short)55);

  public static final TField ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC = new TField("admob_ad_cache_time_interval", (byte)8, (short)61);

  public static final TField AUTO_CLOSE_LOCKER_TIME_FIELD_DESC = new TField("auto_close_locker_time", (byte)8, (short)62);

  // Records which primitive fields have been explicitly set.
  public boolean[] setFlags = new boolean[19];

  /**
   * Flag slots are: 0 enable, 1 adNeeded, 2 blockHome, 3 enforceCount, 4 autoEnforce, 5
   * firstAutoEnforceOnTime, 6 autoEnforceOnTime, 7 dailyCountLimit, 8 timeIntervalLimit, 9
   * showIcon, 10 showTitle, 11 preloadAdInterval, 12 loadAdInterval, 13 showAdInterval, 14
   * startTime, 15 endTime, 16 admobAdCacheTimeInterval, 17 autoCloseLockerTime, 18
   * mediaSourceWork. These follow neither the declaration order nor the ids.
   */
  public int enforceCount;

  public long firstAutoEnforceOnTime;

  public int mediaSourceWork;

  public int blockHome;

  public int autoEnforce;

  public int dailyCountLimit;

  public long autoEnforceOnTime;

  public long timeIntervalLimit;

  public int enable;

  public long preloadAdInterval;

  public int showIcon;

  public int showTitle;

  /**
   * Non-null after the default constructor, so a fresh instance writes a title field; null means
   * absent.
   */
  public String title;

  public long loadAdInterval;

  public long showAdInterval;

  public int admobAdCacheTimeInterval;

  public int startTime;

  public int endTime;

  public int adNeeded;

  public int autoCloseLockerTime;

  /**
   * Neither constructor gives this field a value unless it copies one, so it stays null, and write
   * and toJson omit it until read or fromJson supplies it.
   */
  public String backgroundUrl;

  /**
   * Fills defaults without touching setFlags, so every slot starts false. Only read, fromJson or a
   * flag setter marks a field as received.
   */
  public LockerConfig() {
    this.enable = 0;
    this.adNeeded = 0;
    this.mediaSourceWork = 0;
    this.blockHome = 0;
    this.enforceCount = 1;
    this.autoEnforce = 1;
    this.firstAutoEnforceOnTime = 172800000;
    this.autoEnforceOnTime = 432000000;
    this.dailyCountLimit = 100;
    this.timeIntervalLimit = 1000;
    this.showIcon = 1;
    this.showTitle = 1;
    this.title = "";
    this.preloadAdInterval = 600000;
    this.loadAdInterval = 600000;
    this.showAdInterval = 1800000;
    this.startTime = 0;
    this.endTime = 0;
    this.admobAdCacheTimeInterval = 45;
    this.autoCloseLockerTime = 24;
  }

  /**
   * Does not run the default constructor, so a null title or backgroundUrl in other stays null
   * here too. The flags are copied element by element into this instance's own array, so later
   * flag changes on either object stay separate. A null other throws NullPointerException at the
   * first line.
   */
  public LockerConfig(LockerConfig other) {
    System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
    this.enable = other.enable;
    this.adNeeded = other.adNeeded;
    this.mediaSourceWork = other.mediaSourceWork;
    this.blockHome = other.blockHome;
    this.enforceCount = other.enforceCount;
    this.autoEnforce = other.autoEnforce;
    this.firstAutoEnforceOnTime = other.firstAutoEnforceOnTime;
    this.autoEnforceOnTime = other.autoEnforceOnTime;
    this.dailyCountLimit = other.dailyCountLimit;
    this.timeIntervalLimit = other.timeIntervalLimit;
    this.showIcon = other.showIcon;
    this.showTitle = other.showTitle;
    if (other.hasTitle())
      this.title = other.title;
    if (other.hasBackgroundUrl())
      this.backgroundUrl = other.backgroundUrl;
    this.preloadAdInterval = other.preloadAdInterval;
    this.loadAdInterval = other.loadAdInterval;
    this.showAdInterval = other.showAdInterval;
    this.startTime = other.startTime;
    this.endTime = other.endTime;
    this.admobAdCacheTimeInterval = other.admobAdCacheTimeInterval;
    this.autoCloseLockerTime = other.autoCloseLockerTime;
  }

  public int getAdNeeded() {
    return this.adNeeded;
  }

  @Override
  public void read(TProtocol protocol) throws TException {
    protocol.readStructBegin();
    while (true) {
      TField field = protocol.readFieldBegin();
      // Type 0 is the stop marker that write emits last, and it is the only way out of this loop.
      // Fields may arrive in any order.
      if (field.type == 0) {
        protocol.readStructEnd();
        validate();
        return;
      } 
      // Each case stores the value only when the wire type matches the one write uses. An unknown
      // id, or a known id with another type, is skipped whole by TProtocolUtil.skip, so the stream
      // stays aligned on the next field.
      switch (field.id) {
        // For example, id 10 arriving as type 10 is skipped rather than read with readI32, which
        // leaves enforceCount at its default 1 and slot 3 false.
        case 10:
          if (field.type == 8) {
            this.enforceCount = protocol.readI32();
            setEnforceCountSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 11:
          if (field.type == 8) {
            this.autoEnforce = protocol.readI32();
            setAutoEnforceSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 12:
          if (field.type == 10) {
            this.firstAutoEnforceOnTime = protocol.readI64();
            setFirstAutoEnforceSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 13:
          if (field.type == 10) {
            this.autoEnforceOnTime = protocol.readI64();
            setAutoEnforceOnTimeSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 14:
          if (field.type == 8) {
            this.dailyCountLimit = protocol.readI32();
            setDailyCountLimitSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 15:
          if (field.type == 10) {
            this.timeIntervalLimit = protocol.readI64();
            setTimeIntervalLimitSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 40:
          if (field.type == 10) {
            this.preloadAdInterval = protocol.readI64();
            setPreloadAdIntervalSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 20:
          if (field.type == 8) {
            this.showIcon = protocol.readI32();
            setShowIconSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 21:
          if (field.type == 8) {
            this.showTitle = protocol.readI32();
            setShowTitleSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        // Strings set no flag. A title field replaces the current title, and an absent one leaves
        // the constructor's non-null value in place.
        case 22:
          if (field.type == 11) {
            this.title = protocol.readString();
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 30:
          if (field.type == 11) {
            this.backgroundUrl = protocol.readString();
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 41:
          if (field.type == 10) {
            this.loadAdInterval = protocol.readI64();
            setLoadAdIntervalSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 42:
          if (field.type == 10) {
            this.showAdInterval = protocol.readI64();
            setShowAdIntervalSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 54:
          if (field.type == 8) {
            this.startTime = protocol.readI32();
            setStartTimeSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 55:
          if (field.type == 8) {
            this.endTime = protocol.readI32();
            setEndTimeSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 61:
          if (field.type == 8) {
            this.admobAdCacheTimeInterval = protocol.readI32();
            setAdmobAdCacheSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 62:
          if (field.type == 8) {
            this.autoCloseLockerTime = protocol.readI32();
            setAutoCloseLockerSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 1:
          if (field.type == 8) {
            this.enable = protocol.readI32();
            setEnableSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 2:
          if (field.type == 8) {
            this.adNeeded = protocol.readI32();
            setAdNeededSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 3:
          if (field.type == 8) {
            this.blockHome = protocol.readI32();
            setBlockHomeSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        case 4:
          if (field.type == 8) {
            this.mediaSourceWork = protocol.readI32();
            setMediaSourceWorkSet(true);
            break;
          } 
          TProtocolUtil.skip(protocol, field.type);
          break;
        default:
          TProtocolUtil.skip(protocol, field.type);
          break;
      } 
      // Runs after every field, whether stored or skipped, so each readFieldBegin is paired with
      // an end.
      protocol.readFieldEnd();
    } 
  }

  // Writes every field into the given JSON object.
  @Override
  public void toJson(JSONObject json) throws TException {
    // Keys come from the descriptors' names, the same ones fromJson looks up, so running fromJson
    // on the result restores every numeric value and each non-null string.
    validate();
    try {
      json.put(ENABLE_FIELD_DESC.getName(), this.enable);
      json.put(AD_NEEDED_FIELD_DESC.getName(), this.adNeeded);
      json.put(MEDIA_SOURCE_WORK_FIELD_DESC.getName(), this.mediaSourceWork);
      json.put(BLOCK_HOME_FIELD_DESC.getName(), this.blockHome);
      json.put(ENFORCE_COUNT_FIELD_DESC.getName(), this.enforceCount);
      json.put(AUTO_ENFORCE_FIELD_DESC.getName(), this.autoEnforce);
      json.put(FIRST_AUTO_ENFORCE_ON_TIME_FIELD_DESC.getName(), this.firstAutoEnforceOnTime);
      json.put(AUTO_ENFORCE_ON_TIME_FIELD_DESC.getName(), this.autoEnforceOnTime);
      json.put(DAILY_COUNT_LIMIT_FIELD_DESC.getName(), this.dailyCountLimit);
      json.put(TIME_INTERVAL_LIMIT_FIELD_DESC.getName(), this.timeIntervalLimit);
      json.put(SHOW_ICON_FIELD_DESC.getName(), this.showIcon);
      json.put(SHOW_TITLE_FIELD_DESC.getName(), this.showTitle);
      // A null string is left out rather than written as JSON null, so fromJson on the result
      // keeps the target's own value for that key.
      if (this.title != null)
        json.put(TITLE_FIELD_DESC.getName(), this.title); 
      if (this.backgroundUrl != null)
        json.put(BACKGROUND_URL_FIELD_DESC.getName(), this.backgroundUrl); 
      json.put(PRELOAD_AD_INTERVAL_FIELD_DESC.getName(), this.preloadAdInterval);
      json.put(LOAD_AD_INTERVAL_FIELD_DESC.getName(), this.loadAdInterval);
      json.put(SHOW_AD_INTERVAL_FIELD_DESC.getName(), this.showAdInterval);
      json.put(START_TIME_FIELD_DESC.getName(), this.startTime);
      json.put(END_TIME_FIELD_DESC.getName(), this.endTime);
      json.put(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC.getName(), this.admobAdCacheTimeInterval);
      json.put(AUTO_CLOSE_LOCKER_TIME_FIELD_DESC.getName(), this.autoCloseLockerTime);
      return;
    } catch (Exception exception) {
      throw new TException(exception);
    } 
  }

  /**
   * Slot 1. Within this class only read and fromJson call the flag setters; passing false marks
   * the field as not received again.
   */
  public void setAdNeededSet(boolean value) {
    this.setFlags[1] = value;
  }

  /**
   * Checks values in the same order as write and returns false at the first difference. setFlags
   * is ignored, so two configs with equal values but different flags count as equal.
   */
  public boolean equalsConfig(LockerConfig other) {
    if (other == null)
      return false; 
    if (this.enable != other.enable)
      return false; 
    if (this.adNeeded != other.adNeeded)
      return false; 
    if (this.mediaSourceWork != other.mediaSourceWork)
      return false; 
    if (this.blockHome != other.blockHome)
      return false; 
    if (this.enforceCount != other.enforceCount)
      return false; 
    if (this.autoEnforce != other.autoEnforce)
      return false; 
    if (this.firstAutoEnforceOnTime != other.firstAutoEnforceOnTime)
      return false; 
    if (this.autoEnforceOnTime != other.autoEnforceOnTime)
      return false; 
    if (this.dailyCountLimit != other.dailyCountLimit)
      return false; 
    if (this.timeIntervalLimit != other.timeIntervalLimit)
      return false; 
    if (this.showIcon != other.showIcon)
      return false; 
    if (this.showTitle != other.showTitle)
      return false; 
    // A string matches only when both sides are null, or both are non-null and equal. A copy of a
    // config whose title is null therefore compares unequal to a default instance, whose title is
    // non-null.
    boolean thisPresent = hasTitle();
    boolean thatPresent = other.hasTitle();
    if (thisPresent || thatPresent) {
      if (!thisPresent || !thatPresent)
        return false; 
      if (!this.title.equals(other.title))
        return false; 
    } 
    thisPresent = hasBackgroundUrl();
    thatPresent = other.hasBackgroundUrl();
    if (thisPresent || thatPresent) {
      if (!thisPresent || !thatPresent)
        return false; 
      if (!this.backgroundUrl.equals(other.backgroundUrl))
        return false; 
    } 
    if (this.preloadAdInterval != other.preloadAdInterval)
      return false; 
    if (this.loadAdInterval != other.loadAdInterval)
      return false; 
    if (this.showAdInterval != other.showAdInterval)
      return false; 
    if (this.startTime != other.startTime)
      return false; 
    if (this.endTime != other.endTime)
      return false; 
    if (this.admobAdCacheTimeInterval != other.admobAdCacheTimeInterval)
      return false; 
    return this.autoCloseLockerTime == other.autoCloseLockerTime;
  }

  public int getAdmobAdCacheTimeInterval() {
    return this.admobAdCacheTimeInterval;
  }

  @Override
  public void write(TProtocol protocol) throws TException {
    validate();
    protocol.writeStructBegin(STRUCT_DESC);
    protocol.writeFieldBegin(ENABLE_FIELD_DESC);
    protocol.writeI32(this.enable);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(AD_NEEDED_FIELD_DESC);
    protocol.writeI32(this.adNeeded);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(MEDIA_SOURCE_WORK_FIELD_DESC);
    protocol.writeI32(this.mediaSourceWork);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(BLOCK_HOME_FIELD_DESC);
    protocol.writeI32(this.blockHome);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(ENFORCE_COUNT_FIELD_DESC);
    protocol.writeI32(this.enforceCount);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(AUTO_ENFORCE_FIELD_DESC);
    protocol.writeI32(this.autoEnforce);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(FIRST_AUTO_ENFORCE_ON_TIME_FIELD_DESC);
    protocol.writeI64(this.firstAutoEnforceOnTime);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(AUTO_ENFORCE_ON_TIME_FIELD_DESC);
    protocol.writeI64(this.autoEnforceOnTime);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(DAILY_COUNT_LIMIT_FIELD_DESC);
    protocol.writeI32(this.dailyCountLimit);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(TIME_INTERVAL_LIMIT_FIELD_DESC);
    protocol.writeI64(this.timeIntervalLimit);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(SHOW_ICON_FIELD_DESC);
    protocol.writeI32(this.showIcon);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(SHOW_TITLE_FIELD_DESC);
    protocol.writeI32(this.showTitle);
    protocol.writeFieldEnd();
    // Null strings are omitted. Writing a config whose title is null and reading it into a new
    // default instance gives back a non-null title, so the two compare unequal.
    if (this.title != null) {
      protocol.writeFieldBegin(TITLE_FIELD_DESC);
      protocol.writeString(this.title);
      protocol.writeFieldEnd();
    } 
    if (this.backgroundUrl != null) {
      protocol.writeFieldBegin(BACKGROUND_URL_FIELD_DESC);
      protocol.writeString(this.backgroundUrl);
      protocol.writeFieldEnd();
    } 
    protocol.writeFieldBegin(PRELOAD_AD_INTERVAL_FIELD_DESC);
    protocol.writeI64(this.preloadAdInterval);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(LOAD_AD_INTERVAL_FIELD_DESC);
    protocol.writeI64(this.loadAdInterval);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(SHOW_AD_INTERVAL_FIELD_DESC);
    protocol.writeI64(this.showAdInterval);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(START_TIME_FIELD_DESC);
    protocol.writeI32(this.startTime);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(END_TIME_FIELD_DESC);
    protocol.writeI32(this.endTime);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC);
    protocol.writeI32(this.admobAdCacheTimeInterval);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(AUTO_CLOSE_LOCKER_TIME_FIELD_DESC);
    protocol.writeI32(this.autoCloseLockerTime);
    protocol.writeFieldEnd();
    // Produces the type 0 marker that ends read's loop; without it, read would go on treating the
    // following bytes as fields.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  /**
   * Only keys present in json change a field and set its flag. Called on a default instance, it
   * leaves defaults for every missing key. validate runs first, on the state before the merge.
   */
  public void fromJson(JSONObject json) throws TException {
    validate();
    try {
      if (json.has(ENABLE_FIELD_DESC.getName())) {
        // optInt accepts a number or a numeric string and returns 0 when the value cannot be read
        // as a number. The flag is set anyway, so a present but unreadable key becomes 0 rather
        // than keeping the default.
        this.enable = json.optInt(ENABLE_FIELD_DESC.getName());
        setEnableSet(true);
      } 
      if (json.has(AD_NEEDED_FIELD_DESC.getName())) {
        this.adNeeded = json.optInt(AD_NEEDED_FIELD_DESC.getName());
        setAdNeededSet(true);
      } 
      if (json.has(BLOCK_HOME_FIELD_DESC.getName())) {
        this.blockHome = json.optInt(BLOCK_HOME_FIELD_DESC.getName());
        setBlockHomeSet(true);
      } 
      if (json.has(MEDIA_SOURCE_WORK_FIELD_DESC.getName())) {
        this.mediaSourceWork = json.optInt(MEDIA_SOURCE_WORK_FIELD_DESC.getName());
        setMediaSourceWorkSet(true);
      } 
      if (json.has(ENFORCE_COUNT_FIELD_DESC.getName())) {
        this.enforceCount = json.optInt(ENFORCE_COUNT_FIELD_DESC.getName());
        setEnforceCountSet(true);
      } 
      if (json.has(AUTO_ENFORCE_FIELD_DESC.getName())) {
        this.autoEnforce = json.optInt(AUTO_ENFORCE_FIELD_DESC.getName());
        setAutoEnforceSet(true);
      } 
      if (json.has(FIRST_AUTO_ENFORCE_ON_TIME_FIELD_DESC.getName())) {
        this.firstAutoEnforceOnTime = json.optLong(FIRST_AUTO_ENFORCE_ON_TIME_FIELD_DESC.getName());
        setFirstAutoEnforceSet(true);
      } 
      if (json.has(AUTO_ENFORCE_ON_TIME_FIELD_DESC.getName())) {
        this.autoEnforceOnTime = json.optLong(AUTO_ENFORCE_ON_TIME_FIELD_DESC.getName());
        setAutoEnforceOnTimeSet(true);
      } 
      if (json.has(DAILY_COUNT_LIMIT_FIELD_DESC.getName())) {
        this.dailyCountLimit = json.optInt(DAILY_COUNT_LIMIT_FIELD_DESC.getName());
        setDailyCountLimitSet(true);
      } 
      if (json.has(TIME_INTERVAL_LIMIT_FIELD_DESC.getName())) {
        this.timeIntervalLimit = json.optLong(TIME_INTERVAL_LIMIT_FIELD_DESC.getName());
        setTimeIntervalLimitSet(true);
      } 
      if (json.has(SHOW_ICON_FIELD_DESC.getName())) {
        this.showIcon = json.optInt(SHOW_ICON_FIELD_DESC.getName());
        setShowIconSet(true);
      } 
      if (json.has(SHOW_TITLE_FIELD_DESC.getName())) {
        this.showTitle = json.optInt(SHOW_TITLE_FIELD_DESC.getName());
        setShowTitleSet(true);
      } 
      // Strings set no flag; optString turns a number or boolean value into its text.
      if (json.has(TITLE_FIELD_DESC.getName()))
        this.title = json.optString(TITLE_FIELD_DESC.getName()); 
      if (json.has(BACKGROUND_URL_FIELD_DESC.getName()))
        this.backgroundUrl = json.optString(BACKGROUND_URL_FIELD_DESC.getName()); 
      if (json.has(PRELOAD_AD_INTERVAL_FIELD_DESC.getName())) {
        this.preloadAdInterval = json.optLong(PRELOAD_AD_INTERVAL_FIELD_DESC.getName());
        setPreloadAdIntervalSet(true);
      } 
      if (json.has(LOAD_AD_INTERVAL_FIELD_DESC.getName())) {
        this.loadAdInterval = json.optLong(LOAD_AD_INTERVAL_FIELD_DESC.getName());
        setLoadAdIntervalSet(true);
      } 
      if (json.has(SHOW_AD_INTERVAL_FIELD_DESC.getName())) {
        this.showAdInterval = json.optLong(SHOW_AD_INTERVAL_FIELD_DESC.getName());
        setShowAdIntervalSet(true);
      } 
      if (json.has(START_TIME_FIELD_DESC.getName())) {
        this.startTime = json.optInt(START_TIME_FIELD_DESC.getName());
        setStartTimeSet(true);
      } 
      if (json.has(END_TIME_FIELD_DESC.getName())) {
        this.endTime = json.optInt(END_TIME_FIELD_DESC.getName());
        setEndTimeSet(true);
      } 
      if (json.has(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC.getName())) {
        this.admobAdCacheTimeInterval = json.optInt(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC.getName());
        setAdmobAdCacheSet(true);
      } 
      if (json.has(AUTO_CLOSE_LOCKER_TIME_FIELD_DESC.getName())) {
        this.autoCloseLockerTime = json.optInt(AUTO_CLOSE_LOCKER_TIME_FIELD_DESC.getName());
        setAutoCloseLockerSet(true);
      } 
      return;
    } catch (Exception exception) {
      throw new TException(exception);
    } 
  }

  /**
   * Slot 16, written only when admob_ad_cache_time_interval arrives through read or fromJson.
   */
  public void setAdmobAdCacheSet(boolean value) {
    this.setFlags[16] = value;
  }

  public int getAutoCloseLockerTime() {
    return this.autoCloseLockerTime;
  }

  /**
   * Slot 17, the second-to-last index of the 19-element array.
   */
  public void setAutoCloseLockerSet(boolean value) {
    this.setFlags[17] = value;
  }

  public int getAutoEnforce() {
    return this.autoEnforce;
  }

  /**
   * Slot 4; the two related time fields use slots 5 and 6.
   */
  public void setAutoEnforceSet(boolean value) {
    this.setFlags[4] = value;
  }

  public long getAutoEnforceOnTime() {
    return this.autoEnforceOnTime;
  }

  public void setAutoEnforceOnTimeSet(boolean value) {
    this.setFlags[6] = value;
  }

  /**
   * Delegates to equalsConfig for any LockerConfig, including subclasses. Null and other types
   * give false because instanceof is false for them.
   */
  @Override
  public boolean equals(Object obj) {
    return (obj instanceof LockerConfig) ? equalsConfig((LockerConfig)obj) : false;
  }

  public String getBackgroundUrl() {
    return this.backgroundUrl;
  }

  /**
   * Slot 2, although block_home's id is 3; media_source_work, whose id is 4, uses slot 18.
   */
  public void setBlockHomeSet(boolean value) {
    this.setFlags[2] = value;
  }

  public int getBlockHome() {
    return this.blockHome;
  }

  /**
   * Slot 7, for daily_count_limit, whose id is 14.
   */
  public void setDailyCountLimitSet(boolean value) {
    this.setFlags[7] = value;
  }

  public int getDailyCountLimit() {
    return this.dailyCountLimit;
  }

  /**
   * Slot 0, for id 1.
   */
  public void setEnableSet(boolean value) {
    this.setFlags[0] = value;
  }

  public int getEnable() {
    return this.enable;
  }

  /**
   * Slot 15, one after startTime's slot 14, matching ids 54 and 55.
   */
  public void setEndTimeSet(boolean value) {
    this.setFlags[15] = value;
  }

  public int getEndTime() {
    return this.endTime;
  }

  /**
   * Slot 3, for enforce_count, whose id is 10.
   */
  public void setEnforceCountSet(boolean value) {
    this.setFlags[3] = value;
  }

  public int getEnforceCount() {
    return this.enforceCount;
  }

  /**
   * Slot 5, for first_auto_enforce_on_time, whose id is 12.
   */
  public void setFirstAutoEnforceSet(boolean value) {
    this.setFlags[5] = value;
  }

  public long getFirstAutoEnforceOnTime() {
    return this.firstAutoEnforceOnTime;
  }

  /**
   * Slot 12; preload, load and show intervals take slots 11, 12 and 13, matching ids 40, 41 and
   * 42.
   */
  public void setLoadAdIntervalSet(boolean value) {
    this.setFlags[12] = value;
  }

  public long getLoadAdInterval() {
    return this.loadAdInterval;
  }

  public void setMediaSourceWorkSet(boolean value) {
    // Slot 18, the last index of the 19-element array, despite id 4.
    this.setFlags[18] = value;
  }

  public long getPreloadAdInterval() {
    return this.preloadAdInterval;
  }

  public void setPreloadAdIntervalSet(boolean value) {
    this.setFlags[11] = value;
  }

  public long getShowAdInterval() {
    return this.showAdInterval;
  }

  public void setShowAdIntervalSet(boolean value) {
    this.setFlags[13] = value;
  }

  public int getShowIcon() {
    return this.showIcon;
  }

  /**
   * Slots 9 and 10 hold showIcon and showTitle, ids 20 and 21.
   */
  public void setShowIconSet(boolean value) {
    this.setFlags[9] = value;
  }

  public int getShowTitle() {
    return this.showTitle;
  }

  public void setShowTitleSet(boolean value) {
    this.setFlags[10] = value;
  }

  public int getStartTime() {
    return this.startTime;
  }

  public void setStartTimeSet(boolean value) {
    this.setFlags[14] = value;
  }

  public long getTimeIntervalLimit() {
    return this.timeIntervalLimit;
  }

  /**
   * Slot 8, for time_interval_limit, whose id is 15.
   */
  public void setTimeIntervalLimitSet(boolean value) {
    this.setFlags[8] = value;
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Presence is just non-null, the same test write and toJson apply inline. equalsConfig and the
   * copy constructor call these checks; the string fields have no setFlags slot.
   */
  public boolean hasBackgroundUrl() {
    return (this.backgroundUrl != null);
  }

  public boolean hasTitle() {
    return (this.title != null);
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Has no checks, so the calls at the start of write, toJson and fromJson and at the end of read
   * never throw from here.
   */
  public void validate() throws TException {}
}
