package com.evradex.business.engine.bean;

/**
 * Category holder. Only the type is referenced; it carries no data.
 */
public class CategoryBean {
}
