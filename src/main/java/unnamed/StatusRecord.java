/*
 * Protobuf-lite message for a status record with string, enum, timestamp, byte-payload and two
 * repeated-list fields. The static helpers mutate an instance directly, and each one records
 * presence in a bit field. The q dispatcher supplies the runtime with schema info, new instances,
 * builders, the default instance and a lazily created parser. The default instance is created and
 * registered when the class loads, and newBuilder starts from it.
 */
package unnamed;

import java.util.ArrayList;

public final class StatusRecord extends GeneratedMessageLite implements StatusRecordOrBuilder {
   private static final StatusRecord DEFAULT_INSTANCE;
   private ProtoLite primaryBytes;
   private ProtoLite secondaryBytes;
   /**
    * Presence bits set by the setters: name 1, label 2, tag 4, index 8, status 16, timestamp 32,
    * title 64, primaryBytes 128, secondaryBytes 256, summary 1024.
    */
   private int bitField;
   private byte memoizedIsInitialized = 2;
   private String name = "";
   private String label = "";
   private String tag = "";
   private int status;
   private String title;
   private ProtoList2 items;
   private int index;
   private ProtoContainer extra;
   private ProtoList2 extras;
   private long timestamp;
   private String summary;
   private static volatile MessageParser parser;

   static {
      StatusRecord instance = new StatusRecord();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.m(StatusRecord.class, instance);
   }

   public StatusRecord() {
      // Both repeated fields start out as the shared empty list, so the add helpers must copy
      // before the first write.
      ArrayBackedList emptyList = ArrayBackedList.EMPTY_LIST;
      this.items = emptyList;
      this.title = "";
      this.extras = emptyList;
      this.summary = "";
   }

   /**
    * Copy-on-write: an immutable list is replaced by a copy with twice its size as capacity (for
    * example, 3 elements become capacity 6) before values are appended.
    */
   public static void addAllItems(StatusRecord record, ArrayList values) {
      ProtoList2 current = record.items;
      if (!((BaseProtoList) current).isMutable) {
         int size = current.size();
         current = current.copyWithCapacity(size + size);
         record.items = current;
      }

      ContainingType.addAll(values, record.items);
   }

   public static void addAllExtras(StatusRecord record, ProtoList2 values) {
      ProtoList2 current = record.extras;
      if (!((BaseProtoList) current).isMutable) {
         int size = current.size();
         current = current.copyWithCapacity(size + size);
         record.extras = current;
      }

      ContainingType.addAll(values, record.extras);
   }

   public static void addItem(StatusRecord record, RecordItem value) {
      ProtoList2 current = record.items;
      if (!((BaseProtoList) current).isMutable) {
         int size = current.size();
         current = current.copyWithCapacity(size + size);
         record.items = current;
      }

      record.items.add(value);
   }

   public static void setTag(StatusRecord record, String value) {
      record.bitField |= 4;
      record.tag = value;
   }

   public static void setTimestamp(StatusRecord record, long value) {
      record.bitField |= 32;
      record.timestamp = value;
   }

   public static void setSecondaryBytes(StatusRecord record, ProtoLite value) {
      // Calling getClass on the argument throws NullPointerException for null before anything is
      // stored, so the field and bit stay unchanged. setTag and setTitle have no such call.
      value.getClass();
      record.secondaryBytes = value;
      record.bitField |= 256;
   }

   public static void setPrimaryBytes(StatusRecord record, ProtoLite value) {
      value.getClass();
      record.primaryBytes = value;
      record.bitField |= 128;
   }

   public static void setName(StatusRecord record, String value) {
      value.getClass();
      record.bitField |= 1;
      record.name = value;
   }

   public static void setSummary(StatusRecord record, String value) {
      value.getClass();
      record.bitField |= 1024;
      record.summary = value;
   }

   public static void setLabel(StatusRecord record, String value) {
      value.getClass();
      record.bitField |= 2;
      record.label = value;
   }

   public static void setStatus(StatusRecord record, RecordStatus value) {
      // Only the enum's number is stored, so getStatus must map it back.
      record.status = value.number;
      record.bitField |= 16;
   }

   public static void setTitle(StatusRecord record, String value) {
      record.bitField |= 64;
      record.title = value;
   }

   public static void setIndex(StatusRecord record, int value) {
      record.bitField |= 8;
      record.index = value;
   }

   public static StatusRecordBuilder newBuilder() {
      return (StatusRecordBuilder) DEFAULT_INSTANCE.f();
   }

   public final String getTitle() {
      return this.title;
   }

   public final ProtoList2 getItemsList() {
      return this.items;
   }

   @Override
   public final Object q(int method, GeneratedMessageLite arg) {
      // The runtime passes method codes starting at 1, so case k handles code k+1. Code 2 and any
      // code without a case fall to the default branch, which records whether arg was non-null as
      // 1 or 0.
      switch(method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 2:
         Object[] objects = new Object[]{"", "", "", RecordItem.class, "", "", "", FieldTypes.statusVerifier, "", "", "", "", "", "", "", ""};
         return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new StatusRecord();
      case 4:
         return new StatusRecordBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked lazy creation; the parser field is volatile, so a thread that sees a
         // non-null value also sees a fully built parser.
         MessageParser result = parser;
         if (result == null) {
            synchronized(StatusRecord.class) {
               result = parser;
               if (result == null) {
                  result = new DefaultParser(DEFAULT_INSTANCE);
                  parser = result;
               }
            }
         }

         return result;
      default:
         this.memoizedIsInitialized = (byte)(arg == null ? 0 : 1);
         return null;
      }
   }

   public final int getItemsCount() {
      ProtoList2 list = this.items;
      return list.size();
   }

   public final int getIndex() {
      return this.index;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final RecordStatus getStatus() {
      // Numbers 0 to 3 map to named values; any other stored number, such as 7, resolves to null
      // and then falls back to UNSPECIFIED, the same result as 0.
      int value = this.status;
      RecordStatus fallback = RecordStatus.UNSPECIFIED;
      RecordStatus resolved;
      switch(value) {
      case 0:
         resolved = fallback;
         break;
      case 1:
         resolved = RecordStatus.DOWNLOADED;
         break;
      case 2:
         resolved = RecordStatus.PENDING;
         break;
      case 3:
         resolved = RecordStatus.PENDING_CUSTOM_VALIDATION;
         break;
      default:
         resolved = null;
      }
      return resolved == null ? fallback : resolved;
   }

   public final String getName() {
      return this.name;
   }

   public final String getLabel() {
      return this.label;
   }
}
