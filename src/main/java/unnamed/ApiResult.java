/*
 * Result wrapper whose constructor sets code to 0 on success and -1 otherwise, serialized with
 * data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResult<DataType> {

	@SerializedName("code")
	public int code;

	public ApiResult(boolean isSuccess) {
		if (isSuccess) {
			code = 0;
		} else {
			code = -1;
		}
	}

	@SerializedName("data")
	public DataType data;
}
