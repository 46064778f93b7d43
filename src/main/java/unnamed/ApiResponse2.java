/*
 * Gson-mapped response envelope holding a numeric code, a success flag, a description, a timestamp
 * string and a list of order items under "data". Each field is bound to its JSON key by
 * @SerializedName, so renaming a Java field is harmless but changing a key string breaks the
 * mapping. Every field also has a plain getter and setter. Nullable fields stay null when their
 * key is absent, while primitive fields fall back to 0 or false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ApiResponse2 {
   /**
    * Primitive, so a missing "code" key reads as 0 and cannot be told apart from an explicit 0.
    */
   @SerializedName(
           value = "code"
   )
   public int code;
   /**
    * Null when the response has no "data" key or sends null, so callers must check before
    * iterating.
    */
   @SerializedName(
           value = "data"
   )
   @Nullable
   public List<OrderItem> data;
   @SerializedName(
           value = "desc"
   )
   @Nullable
   public String desc;
   /**
    * Defaults to false when absent, so a missing flag reads the same as an explicit failure.
    */
   @SerializedName(
           value = "success"
   )
   public boolean success;
   /**
    * Kept as the raw string sent under "timestamp"; it is not parsed into a date here.
    */
   @SerializedName(
           value = "timestamp"
   )
   @Nullable
   public String timestamp;


   public final int getCode() {
      return this.code;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   @Nullable
   public final List<OrderItem> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<OrderItem> data) {
      this.data = data;
   }

   @Nullable
   public final String getDesc() {
      return this.desc;
   }

   public final void setDesc(@Nullable String desc) {
      this.desc = desc;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final void setSuccess(boolean success) {
      this.success = success;
   }

   @Nullable
   public final String getTimestamp() {
      return this.timestamp;
   }

   public final void setTimestamp(@Nullable String timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * One entry of the "data" array. Counts, statuses and flags are boxed Integers, so an absent
    * key stays null. Award and money are primitive doubles, so they read as 0.0 when absent.
    */
   public static final class OrderItem {
      @SerializedName(
              value = "award_flag"
      )
      @Nullable
      public Integer awardFlag;
      @SerializedName(
              value = "audit_reason"
      )
      @Nullable
      public String auditReason;
      @SerializedName(
              value = "award"
      )
      public double award;
      @SerializedName(
              value = "event_status"
      )
      @Nullable
      public Integer eventStatus;
      @SerializedName(
              value = "event_task_count"
      )
      @Nullable
      public Integer eventTaskCount;
      @SerializedName(
              value = "money"
      )
      public double money;
      @SerializedName(
              value = "money_flag"
      )
      @Nullable
      public Integer moneyFlag;
      @SerializedName(
              value = "name"
      )
      @Nullable
      public String name;
      /**
       * Filled from the JSON key "order_id". The Java name differs from the key, so search
       * payloads by the annotation value.
       */
      @SerializedName(
              value = "order_id"
      )
      @Nullable
      public String orderIdValue;
      @SerializedName(
              value = "status"
      )
      @Nullable
      public Integer status;
      @SerializedName(
              value = "submit_task_count"
      )
      @Nullable
      public Integer submitTaskCount;
      /**
       * Raw string from "show_time_tips"; no parsing or formatting is done here.
       */
      @SerializedName(
              value = "show_time_tips"
      )
      @Nullable
      public String showTimeTips;

      @Nullable
      public final Integer getAwardFlag() {
         return this.awardFlag;
      }

      public final void setAwardFlag(@Nullable Integer awardFlag) {
         this.awardFlag = awardFlag;
      }

      @Nullable
      public final String getAuditReason() {
         return this.auditReason;
      }

      public final void setAuditReason(@Nullable String auditReason) {
         this.auditReason = auditReason;
      }

      public final double getAward() {
         return this.award;
      }

      public final void setAward(double award) {
         this.award = award;
      }

      @Nullable
      public final Integer getEventStatus() {
         return this.eventStatus;
      }

      public final void setEventStatus(@Nullable Integer eventStatus) {
         this.eventStatus = eventStatus;
      }

      @Nullable
      public final Integer getEventTaskCount() {
         return this.eventTaskCount;
      }

      public final void setEventTaskCount(@Nullable Integer eventTaskCount) {
         this.eventTaskCount = eventTaskCount;
      }

      public final double getMoney() {
         return this.money;
      }

      public final void setMoney(double money) {
         this.money = money;
      }

      @Nullable
      public final Integer getMoneyFlag() {
         return this.moneyFlag;
      }

      public final void setMoneyFlag(@Nullable Integer moneyFlag) {
         this.moneyFlag = moneyFlag;
      }

      @Nullable
      public final String getName() {
         return this.name;
      }

      public final void setName(@Nullable String name) {
         this.name = name;
      }

      @Nullable
      public final String getOrderIdValue() {
         return this.orderIdValue;
      }

      public final void setOrderIdValue(@Nullable String orderIdValue) {
         this.orderIdValue = orderIdValue;
      }

      @Nullable
      public final Integer getStatus() {
         return this.status;
      }

      public final void setStatus(@Nullable Integer status) {
         this.status = status;
      }

      @Nullable
      public final Integer getSubmitTaskCount() {
         return this.submitTaskCount;
      }

      public final void setSubmitTaskCount(@Nullable Integer submitTaskCount) {
         this.submitTaskCount = submitTaskCount;
      }

      @Nullable
      public final String getShowTimeTips() {
         return this.showTimeTips;
      }

      public final void setShowTimeTips(@Nullable String showTimeTips) {
         this.showTimeTips = showTimeTips;
      }
   }
}
