/*
 * Abstract base holding the BaseDao given at construction in config.
 */
package unnamed;

/**
 *请求的抽象类
 */
public abstract class BaseRequest {

    public BaseDao config;

    public BaseRequest(BaseDao dao) {
        this.config = dao;
    }

}
