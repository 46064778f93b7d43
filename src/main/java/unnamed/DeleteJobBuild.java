package unnamed;

/**
 * 删除JobBuild
 */
public class DeleteJobBuild extends DbManager.Query {

    /**
     * 数据描述
     */
    public String description;

    /**
     * 构造函数
     * @param tableName 操作表名
     * @param sql 查询语句
     * @param sqlArgs 语句参数
     * @param description 数据描述
     */
    public DeleteJobBuild(String tableName, String sql, String[] sqlArgs, String description) {
        super(tableName, sql, sqlArgs);

        this.description = description;
    }

    /**
     * Matches rows whose status is 2; the value goes in as a bound argument, not inlined into the
     * SQL text.
     */
    public static DeleteJobBuild forDeleteJob(String tableName) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("status = ?");
        String[] sqlArgs = {String.valueOf(2)};

        return new DeleteJobBuild(tableName, sqlBuilder.toString(), sqlArgs, "a job build to delete uploaded job");
    }
}
