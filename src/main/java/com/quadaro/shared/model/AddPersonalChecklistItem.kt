package com.quadaro.shared.model

/**
 * The "add item" row that ends the personal checklist; it holds no state of its own.
 */
class AddPersonalChecklistItem : PersonalChecklistItem()
