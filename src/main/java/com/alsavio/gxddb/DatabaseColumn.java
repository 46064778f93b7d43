package com.alsavio.gxddb;

/**
 * Marks an interface that lists a table's columns: each String constant is a column name and its
 * Column annotation gives the SQL type.
 */
public interface DatabaseColumn {
}
