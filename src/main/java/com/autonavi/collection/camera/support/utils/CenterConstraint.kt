/*
 * Holds the ConstraintMake it was created for.
 */
package com.autonavi.collection.camera.support.utils

class CenterConstraint internal constructor(val make: ConstraintMake)
