package com.cyrivik.procamrealib.controller;

/**
 * 简单相机控制器
 *
 */
public class SimpleCameraController extends BaseCameraController {


}
