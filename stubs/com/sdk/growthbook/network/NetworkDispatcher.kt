// Stand-in for GrowthBook's network dispatcher type.
package com.sdk.growthbook.network

interface NetworkDispatcher
