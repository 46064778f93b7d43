/*
 * Model manager for the user's income info. prepareRequest sets up a GET to
 * ServerConfig.INCOME_INFO_URL unless the task is served from cache. parseResponse reads the JSON
 * reply and stores it through UserInfoManager, and notifySuccess posts the task to the task's
 * Handler. Results are cacheable under one fixed key, and IncomeTask is the request task it works
 * with.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeModelManager extends BaseModelManager
{
  public static final String TAG = "CPGetIncomeModelManager";

  @Override
  public String getCacheKey()
  {
    return "CP_INCOMEINFO_LIST_PROFILE";
  }

  @Override
  public void releaseConsumer(int nConsumerId)
  {
  }

  @Override
  public boolean isCacheable()
  {
    return true;
  }

  /**
   * Only logs, then leaves the parsing to the base manager; the method is synchronized on this
   * manager instance.
   */
  @Override
  public synchronized boolean parseData(CheckCallbackSlot task, boolean fromCache)
  {
    Logger6.debug("CPGetIncomeModelManager", "CPGetIncomeModelManager ParserData()...");
    if ((task == null) || (task.response != null))
      Logger6.info("CPGetIncomeModelManager", "ParserData...");
    if ((task != null) && (task.response != null) && (task.getHandler() != null))
    {
      Logger6.debug("CPGetIncomeModelManager", "CPGetIncomeModelManager ParserData()...have data");
      if (task.getReqType() != 1)
        task.getReqType();
    }
    return super.parseData(task, fromCache);
  }

  @Override
  public void notifySuccess(CheckCallbackSlot task)
  {
    Logger6.debug("CPGetIncomeModelManager", "CPGetIncomeModelManager ParserSuccess()...");
    if ((task == null) || (task.getHandler() == null))
      return;
    // The receiver tells this message apart by what 106, gets the request type in arg1 and gets
    // the task itself in obj. A null task or a null Handler means nothing is sent.
    Message message = Message.obtain();
    message.what = 106;
    message.arg1 = task.getReqType();
    message.obj = task;
    task.getHandler().sendMessage(message);
  }

  @Override
  public boolean parseResponse(CheckCallbackSlot task)
  {
    String response = task.response;
    task.getReqType();
    try
    {
      JSONObject json = new JSONObject(response);
      // optInt gives 0 when errno is absent or not a number, so a reply without errno counts as
      // success. Malformed JSON goes to the catch and returns false.
      if (json.optInt("errno") == 0)
      {
        UserInfoManager.updateIncomeInfo(json);
        return true;
      }
      Logger6.debug("CPGetIncomeModelManager", "errno=" + json.optInt("errno") + " , 获取用户收入信息失败");
      return false;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public CheckCallbackSlot prepareRequest(CheckCallbackSlot task)
  {
    // The base setup runs first, for cached and network requests alike.
    super.prepareRequest(task);
    // request type 4 is answered from the cache file
    if (task.getReqType() != 4)
    {
      Logger6.info("CPGetIncomeModelManager", "make protocol");
      Logger6.debug("CPGetIncomeModelManager", "============after protocol : need to use network!!!");
      task.method = "GET";
      task.url = ServerConfig.INCOME_INFO_URL;
      task.requestBuilder = new RequestBuilder();
      requestData(task);
    }
    else
    {
      Logger6.debug("CPGetIncomeModelManager", "============get cache file , skip from requestData!!!");
    }
    return task;
  }

  public static class IncomeTask extends CheckCallbackSlot
  {
    public IncomeTask(int modelType)
    {
      super(modelType);
    }

    @Override
    public boolean matches(CheckCallbackSlot task)
    {
      // Two tasks match when both the request type and the model type are equal; other fields,
      // such as the handler, are not compared.
      return (task.getReqType() == getReqType()) && (task.getModelType() == getModelType());
    }

    public IncomeTask(int modelType, int nReqType, long sCtime, int nCount, Handler handle, int nConsumeId)
    {
      super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
    }
  }
}
