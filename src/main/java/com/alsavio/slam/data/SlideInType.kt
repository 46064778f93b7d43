/*
 * Lists three slide-in kinds: up, down and button.
 */
package com.alsavio.slam.data

enum class SlideInType {
    UP, DOWN, BUTTON
}
