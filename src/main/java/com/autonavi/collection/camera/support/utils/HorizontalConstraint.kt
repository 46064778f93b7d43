package com.autonavi.collection.camera.support.utils

/**
 * 水平
 */
class HorizontalConstraint(val make: ConstraintMake)
