/*
 * Process-wide singleton that holds hooks supplied by the host: a delegate that returns the
 * current user, and four callbacks that each open one kind of task by ID. The host must call each
 * setter before the matching getter or goto call. Until then, getUserInfo returns null and the
 * goto call does nothing, because each one uses a safe call. Each setter replaces the hook set
 * before it.
 */
package lorvario.task.overview

/**
 * 任务模块封装
 */
object TaskOverviewModule {

    /**
     * 获取用户代理
     */
    private var userInfoDelegate: GetUserInfoDelegate? = null

    fun setGetUserInfoDelegate(delegate: GetUserInfoDelegate) {
        userInfoDelegate = delegate
    }

    fun getUserInfo(): UserInfo? = userInfoDelegate?.getUserInfo()

    /**
     * 路分段任务
     */
    private var gotoRoadCallback: GotoTaskCallback? = null

    fun gotoRoadTask(taskID: String) {
        gotoRoadCallback?.go(taskID)
    }

    fun setGotoRoadCallback(callback: GotoTaskCallback) {
        gotoRoadCallback = callback
    }

    /**
     * 路打包任务
     */
    private var roadPack: GotoTaskCallback? = null

    fun gotoRoadPackTask(taskID: String) {
        roadPack?.go(taskID)
    }

    fun setRoadPack(callback: GotoTaskCallback) {
        roadPack = callback
    }

    /**
     * 小区任务
     */
    private var community: GotoTaskCallback? = null

    fun gotoCommunityTask(taskID: String) {
        community?.go(taskID)
    }

    fun setCommunity(callback: GotoTaskCallback) {
        community = callback
    }

    /**
     * 小区任务打包
     */
    private var communityPack: GotoTaskCallback? = null

    fun gotoCommunityPackTask(taskID: String) {
        communityPack?.go(taskID)
    }

    fun setCommunityPack(callback: GotoTaskCallback) {
        communityPack = callback
    }

    data class UserInfo(
        val uid: String
    )

    interface GetUserInfoDelegate {
        fun getUserInfo(): UserInfo
    }

    /**
     * The host implements this; it receives the task ID passed to the matching goto method.
     */
    interface GotoTaskCallback {
        fun go(taskID: String)
    }
}
