/*
 * Names the products that a notification count row can belong to.
 */
package com.quadaro.meistertask.notifications.db

enum class Product {
    MT,
    MN,
}
