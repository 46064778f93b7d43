/*
 * Builds response-bound component objects by reflection and maps integer HTTP method codes to
 * method names.
 */
package unnamed;

public class ComponentFactory {
	/**
	 * 构造组件
	 *
	 * @param request  请求参数
	 * @param compCalz 相应组件的Class
	 * @return 数据包，即组件；response为null时返回null
	 */
	public static <T extends ErrorInfo> T createComponent(BaseHttpRequest request,
														  Class<T> compCalz, HttpResponse2 response) throws RuntimeException {
		T comp = null;
		if (response != null) {
			try {
				// The class needs a public no-argument constructor, and either reflective failure
				// becomes a RuntimeException carrying only the class name and message. Response
				// and request are both set before init, so init can read them.
				comp = compCalz.newInstance();
				comp.setResponse(response);
				comp.setRequest(request);
				comp.init();
			} catch (InstantiationException e) {
				throw new RuntimeException(compCalz.getName()
						+ " 必须有无参数public默认构造方法 ");
			} catch (IllegalAccessException e) {
				throw new RuntimeException(compCalz.getName()
						+ " 必须有无参数public默认构造方法 ");
			}
		}
		return comp;
	}

	/**
	 * 将int的请求方法 转化 为 String的请求方法
	 *
	 * @param httpMethod 请求方法int值
	 * @return 请求方法
	 */
	public static String httpMethodName(int httpMethod) {
		String ret = "";
		if (httpMethod == 0) {
			ret = "GET";
		} else if (httpMethod == 1) {
			ret = "POST";
		} else if (httpMethod == 2) {
			ret = "HEAD";
		} else {
			// Any other code, such as 3 or -1, yields GET.
			ret = "GET";
		}
		return ret;
	}
}
