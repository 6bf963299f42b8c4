package com.telsanex.common.frame.it.test;

import com.telsanex.common.frame.test.BaseTestCace;

/**
 * 测试ibpc的平台对外服务
 */
public class TestTuxedoWtcForIbpc extends BaseTestCace
{
}
