package lorvario.task.community.pkg.album

/**
 * 统一类型
 */
annotation class TypeDefine
