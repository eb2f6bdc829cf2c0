package com.zennoria.repairhui.model;

/**
 * 维修信息
 */
public class ProblemDiagnose {
}
