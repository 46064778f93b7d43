package com.autonavi.collection.camera.camera2module

/**
 * 水平居中和垂直居中
 */
class CenterConstraint(val make: ConstraintMake)
