/*
 * Holds one push message, filled either from a push body of key=value pairs joined by & or from
 * JSON through Gson using the SerializedName keys. packInfoByPushBody sets the common fields and
 * returns the pairs it did not use, and subclasses can override it to parse their own keys. toJson
 * and fromJson share one Gson that is made on first use. Transient fields are left out of both
 * JSON and Java serialization.
 */
package com.autonavi.gxdtaojin.push;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class GTPushInfo implements Serializable{

  private static final long serialVersionUID = 354692383760963977L;

  /**
   * Status values are plain static ints; PUSH_UNREAD and NOT_GOTO_BOX default to 0, and readStatus
   * is compared against PUSH_HAS_READ (5).
   */
  public static int PUSH_UNREAD;
  public static int PUSH_HAS_GET = 4;
  public static int PUSH_HAS_READ = 5;
  public static int NOT_GOTO_BOX;
  public static int GOTO_MSG_BOX = 1;

  public static int PUSH_MESSAGE_CLUSTER_ADMISSION_TYPE = 5101; //任务集群通过审核
  public static int PUSH_MESSAGE_CLUSTER_CLOSE_TYPE = 5102; //任务集群下线

  @SerializedName("sourceApplication")
  public String sourceApplication = "";
  /**
   * 消息发送的唯一标识
   */
  @SerializedName("message_id")
  public String pushId = "";
  /**
   * 消息类型: 点击后跳转的功能模块
   */
  @SerializedName("featureName")
  public String featureName = "";
  /**
   * 消息读取状态
   */
  @SerializedName("status")
  public int readStatus;
  /**
   * 是否跳转到消息盒子（0表示不跳转，1表示跳转），无参构造时为1
   */
  public transient int messageBox;
  /**
   * 消息发送时间
   */
  @SerializedName("create_time")
  public long pushTime;
  /**
   * 消息标题
   */
  @SerializedName("title")
  public String pushTitle = "";
  /**
   * 消息内容
   */
  @SerializedName("body")
  public String pushContent = "";

  @SerializedName("action_uri")
  public String url;

  @SerializedName("msg_type")
  public int msgType;

  @SerializedName("message_text")
  public String message_text;

  private transient Gson gson;

  /**
   * Only the no-argument constructor sets messageBox to 1; a null body, or a body without
   * messageBox, leaves it at 0.
   */
  public GTPushInfo() {
    messageBox = 1;
  }

  public GTPushInfo(String body) {
    if (body == null) {
      return;
    }
    // The overridable parse is called from the constructor, so a subclass version runs before that
    // subclass's own field initializers.
    packInfoByPushBody(body);
  }

  /**
   * Keys match case-insensitively and a later duplicate key overwrites an earlier one; split with
   * -1 keeps an empty value, so "title=" gives "". Example: "title=T&roadId=R" sets pushTitle to
   * "T" and returns [roadId=R]. messageBox and pushTime go through Integer.valueOf and
   * Long.valueOf, which throw NumberFormatException on non-numeric text.
   */
  public ArrayList<String> packInfoByPushBody(String pushBody) {
    String separator = "&";
    String[] arr = pushBody.split(separator);
    ArrayList<String> list = new ArrayList<String>();
    if (arr != null && arr.length > 0) {
      list.addAll(Arrays.asList(arr));
    }

    for (int i = 0; i < arr.length; i++) {
      String separator2 = "=";
      String[] kv = arr[i].split(separator2, -1);
      String k = kv[0];
      String v = kv[1];

      if (k.equalsIgnoreCase("sourceApplication")) {
        this.sourceApplication = v;
        // remove takes out the first equal string, so each used pair is dropped once.
        list.remove(arr[i]);
      } else if (k.equalsIgnoreCase("featureName")) {
        this.featureName = v;
        list.remove(arr[i]);
      } else if (k.equalsIgnoreCase("messageBox")) {
        this.messageBox = Integer.valueOf(v);
        list.remove(arr[i]);
      } else if ("pushId".equalsIgnoreCase(k)) {
        this.pushId = v;
        list.remove(arr[i]);
      } else if ("pushTime".equalsIgnoreCase(k)) {
        this.pushTime = Long.valueOf(v);
        list.remove(arr[i]);
      } else if ("title".equalsIgnoreCase(k)) {
        this.pushTitle = v;
        list.remove(arr[i]);
      } else if ("content".equalsIgnoreCase(k)) {
        this.pushContent = v;
        list.remove(arr[i]);
      }
    }
    if (this.pushId == null) {
      this.pushId = String.valueOf(System.currentTimeMillis());
    }
    return list;
  }

  /**
   * Returns null if Gson throws.
   */
  public String toJson() {
    String result = null;
    try {
      result = getGson().toJson(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns a new object of this instance's runtime class and leaves this one unchanged; bad JSON
   * prints the stack trace and gives null.
   */
  public GTPushInfo fromJson(String content) {
    GTPushInfo result = null;
    try {
      result = getGson().fromJson(content, this.getClass());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Created on first use and kept for later calls.
   */
  public Gson getGson() {
    if (gson == null) {
      gson = new GsonBuilder().create();
    }
    return gson;
  }
}
