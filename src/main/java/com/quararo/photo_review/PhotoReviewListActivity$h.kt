package com.quararo.photo_review
